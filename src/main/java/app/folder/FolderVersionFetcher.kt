/*
 * Loads one folder version by its id from the GraphQL API and turns it into a Folder, or returns
 * null when the response carries no folder version. Fields come from the version's edition and
 * that edition's retailer. Screen visibility and the location selector are fixed values here, not
 * read from the response.
 */
package app.folder

import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.RetailerId
import app.folder5.VersionId
import kotlinx.datetime.Instant
import nl.alroren.api.FolderVersionShortQuery

class FolderVersionFetcher(private val dependencies: FolderRepository, private val versionId: VersionId) {
    suspend fun fetch(): Folder? {
        val version = dependencies.api.query(FolderVersionShortQuery(versionId.value), true)
            .dataOrNull
            ?.folderVersion

        val edition = version?.folderEdition
        return if (version != null) {
            val retailer = edition?.retailer?.retailerFragment
            // If the edition, or its validFrom, is missing, error() throws IllegalStateException
            // instead of returning null. Past that check, edition is known to be non-null, so
            // validThru is read without a safe call.
            Folder(
                id = EditionId(edition?.id ?: ""),
                versionId = VersionId(value = version.id),
                name = retailer?.name,
                urlName = retailer?.permaname,
                validFrom = edition?.validFrom ?: error("valid from is null"),
                validThru = edition.validThru,
                showLocationSelector = false,
                imageUrl = version.cover?.imageUrl,
                retailerId = retailer?.id?.let { RetailerId(it) },
                categoryName = retailer?.category?.name,
                visibleOnScreens = emptyList(),
                visibleFrom = Instant.DISTANT_PAST
            )
        } else {
            null
        }
    }
}
