/*
 * Maps GraphQL fragment types into app models. It converts spread bounds into a float Rectangle
 * and edition fragments into Folder values, dropping any edition whose version is hidden.
 */
package app.folder

import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.Rectangle
import app.folder5.RetailerId
import app.folder5.VersionId
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.SpreadPosition

object FragmentMappers {

    /**
     * Each of x, y, width and height is converted to Float and passed in that same order.
     */
    fun toRect(bounds: SpreadPosition.Bounds): Rectangle {
        return Rectangle(
            bounds.x.toFloat(),
            bounds.y.toFloat(),
            bounds.width.toFloat(),
            bounds.height.toFloat(),
        )
    }


    /**
     * Returns null when the edition's first version id is in hiddenIds. Only that first version is
     * checked, so a later hidden version does not drop the edition. With no versions, versionId is
     * null, it never matches, and a Folder with a null versionId is returned. Example: if
     * hiddenIds holds v1 and the first version is v1, the result is null.
     */
    fun toVisibleEdition(fragment: FolderEditionFragment, hiddenIds: List<VersionId>): Folder? {
        val version = fragment.versions.firstOrNull()
        val versionId = version?.let { VersionId(it.id) }
        return if (versionId in hiddenIds) {
            null
        } else {
            Folder(
                id = EditionId(fragment.id),
                versionId = versionId,
                validFrom = fragment.validFrom,
                validThru = fragment.validThru,
                name = fragment.retailer?.retailerFragment?.name,
                urlName = fragment.retailer?.retailerFragment?.permaname,
                imageUrl = fragment.cover?.imageUrl,
                retailerId = fragment.retailer?.retailerFragment?.id?.let { RetailerId(it) },
                showLocationSelector = fragment.retailer?.retailerFragment?.showLocationSelector == true,
                visibleOnScreens = fragment.visibleOnScreens,
                visibleFrom = fragment.visibleFrom,
                categoryName = fragment.retailer?.retailerFragment?.category?.name
            )
        }
    }
}
