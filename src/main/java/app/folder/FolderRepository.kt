/*
 * Loads folder lists from the GraphQL API and records which folder versions the user has opened.
 * Most reads ask the API for a cached response. The reads that return Folder values first fetch
 * the folder versions to hide from remote config and hand them to the result conversion. The size
 * of the home list comes from a remote value that is read once, when the repository is built.
 * Opened versions go to a local table, which is cleared whole once it holds 1000 rows.
 */
package app.folder

import app.config2.Logger2
import app.database.ReadFolder
import app.database.ReadFolderDao
import app.featureflags.RemoteConfigSource
import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.RetailerId
import app.folder5.VersionId
import com.apollographql.apollo.api.Optional
import j10.s
import nl.alroren.api.FolderEditionQuery
import nl.alroren.api.FolderSearchQuery
import nl.alroren.api.GetHomeFoldersQuery
import nl.alroren.api.GetSortedRetailerFoldersQuery
import nl.alroren.api.LocalFoldersQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.api.RetailerFoldersQuery
import nl.alroren.api.type.FolderOptionFilter
import nl.alroren.api.type.FolderOrderBy

class FolderRepository(
    val api: AlrorenApi,
    val readFoldersDao: ReadFolderDao,
    val remoteConfig: RemoteConfigSource,
    private val exceptionLogger: Logger2,
) {
    /**
     * Set once in init and then sent as the count of every home query, so later remote config
     * changes do not reach this instance.
     */
    private val maxHomeFolderCount: Int
    /**
     * Produces the folders of an edition for a locale.
     */
    val folderFlow = EditionFoldersCache(RelatedFoldersCollector(this))

    /** Where the folder loads of the details screen run. */
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

    init {
        val configKey = "max_home_folder_count"
        // When resolveKey gives null, the remote value is never read and max stays null.
        val remoteKey = remoteConfig.resolveKey(configKey)
        // For example, a remote value of 25 gives a count of 25, while 0, a negative value or a
        // null key gives the default of 70.
        val max = remoteKey?.let { remoteConfig.firebaseRemoteConfig.getLong(it) }
        // A missing or non-positive remote value falls back to the default count
        maxHomeFolderCount = if (max != null && max > 0L) max.toInt() else DEFAULT_MAX_HOME_FOLDER_COUNT
    }

    /**
     * Returns the version id of the first folder of [editionId] in [locale] that has one.
     */
    suspend fun findFirstEdition(editionId: EditionId, locale: String) : VersionId? {
        // The editions come from the shared folderFlow instance for this edition and locale.
        val editions = folderFlow.getOrProduceCached(editionId, locale)
        return editions.firstOrNull { it.versionId != null }?.versionId
    }

    suspend fun getHomeFolders(locale: String?): ValueOrError<List<Folder>, AlrorenApiError>  {
        val folderVersionsToHide = remoteConfig.getFolderVersions()
        // The home query carries the remote-configured count, and the locale may be null.
        val getHomeFolders = GetHomeFoldersQuery(Optional.Present(maxHomeFolderCount), Optional.a(locale))
        return api.query(getHomeFolders, cache = true)
            .mapResult { result -> result.toValues(folderVersionsToHide) }
    }

    suspend fun getLocalFolders(locale: String, maxVisibleItems: Int): ValueOrError<List<Folder>, AlrorenApiError> {
        val folderVersionsToHide = remoteConfig.getFolderVersions()
        // Unlike the home query, the caller sets the number of items here.
        return api.query(LocalFoldersQuery(locale, Optional.Present(maxVisibleItems)), cache = true)
            .mapResult { result -> result.toValues(folderVersionsToHide) }
    }

    suspend fun getReadFolders(): List<VersionId> {
        // Each stored row's raw version string is wrapped as a VersionId.
        return readFoldersDao
            .observeFolders().s().map { readFolder -> VersionId(readFolder.versionId) }
    }

    suspend fun getRetailerFolders(retailerId: String, locale: String): List<Folder> {
        val folderVersionsToHide = remoteConfig.getFolderVersions()
        val response = api
            .query(RetailerFoldersQuery(retailerId, Optional.a(locale)), cache = true)
        // A failed or empty response yields an empty list, so callers cannot tell an error from a
        // retailer without folders.
        return response.dataOrNull
            ?.retailer
            ?.folders
            ?.mapNotNull { toVisibleEdition(it.folderEditionFragment, folderVersionsToHide) }
            ?: emptyList()
    }

    suspend fun searchFolders(
        searchText: String? = null,
        limit: Int? = null,
        locale: String? = null,
        orderBy: FolderOrderBy? = null,
        filter: FolderOptionFilter? = null
    ): ValueOrError<List<Folder>, AlrorenApiError> {
        val folderVersionsToHide = remoteConfig.getFolderVersions()

        return api.query(
            FolderSearchQuery(
                searchText = Optional.a(searchText),
                limit = Optional.a(limit),
                locale = Optional.a(locale),
                orderBy = if (orderBy != null) Optional.a(listOf(orderBy)) else Optional.Absent,
                filter = if (filter != null) Optional.a(listOf(filter)) else Optional.Absent
            ),
            cache = true
        ).mapResult { result ->
            val folders =
                result.folders
                    .mapNotNull { toVisibleFolder(it, folderVersionsToHide) }
            // The lambda always gives a Value, so only the API call itself can produce an error
            // here.
            ValueOrError.Value(folders)
        }
    }

    /**
     * Folders whose retailer or name holds [query], with the versions for [postalCode].
     */
    suspend fun searchFolders(query: String, postalCode: String? = null): ValueOrError<List<Folder>, AlrorenApiError> =
        searchFolders(searchText = query, locale = postalCode)

    suspend fun getFolderVersionIds(editionId: EditionId, locale: String?): List<String> =
        api.query(FolderEditionQuery(editionId.value, Optional.a(locale))).dataOrNull
            ?.folderEdition
            ?.versions
            ?.map { it.id }
            ?: emptyList()

    suspend fun saveReadFolder(versionId: VersionId, editionId: EditionId, retailerId: RetailerId, locale: String) {
        // This is a hard cap rather than eviction. At 1000 stored rows the next save first deletes
        // every row, so the table restarts at 1.
        val maxAmountOfStoredFolders = 1000

        // The count is checked before the save, so the table can reach exactly 1000 rows.
        val readFolders = readFoldersDao.getAmountOfReadFolders()
        if (readFolders >= maxAmountOfStoredFolders) {
            readFoldersDao.deleteAll()
        }
        val readFolder = ReadFolder(
            versionId = versionId.value,
            editionId = editionId.value,
            retailerId = retailerId.value,
            locale = locale,
            openedAt = System.currentTimeMillis()
        )
        readFoldersDao.save(readFolder)

    }

    suspend fun getSortedRetailerFolders(retailerCategoryId: String): List<RetailerFolder> {
        val response = api
            .query(
                GetSortedRetailerFoldersQuery(
                    retailerCategoryId = retailerCategoryId,
                    orderByRelevance = Optional.Present(true),
                    postalCode = Optional.Absent
                ),
                cache = true
            )
        return response.dataOrNull
            ?.retailerCategory
            ?.folders
            ?.flatMap {
                // Each version becomes its own RetailerFolder. The retailer id is null when the
                // version lacks an edition or a retailer.
                it.versions.map { version ->
                    RetailerFolder(
                        versionId = VersionId(version.id),
                        retailerId = version.folderEdition?.retailer?.id?.let(::RetailerId)
                    )
                }
            }
            ?: emptyList()
    }

    companion object {
        /**
         * The fallback count used when remote config gives no positive value.
         */
        private const val DEFAULT_MAX_HOME_FOLDER_COUNT = 70
    }
}
