/*
 * Keeps the device's favourite retailers and followed brands and categories in step with the
 * server, in both directions. Local edits are stored as rows with a sync state: the collectors
 * launched in init send any list that holds a row not IN_SYNC to the api, and a successful send
 * for brands or categories calls startSync. startSync runs at most one pull at a time: it fetches
 * the server's favourites, then reconciles retailers and then subscriptions against the stored
 * rows. The init block starts all of this as soon as an instance is built, and the public
 * functions only write rows or expose the stored flows.
 */
package app.analytics2

import analytics.Analytics2
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.folder.FolderSettings
import app.folder5.CategoryBrandLabel
import app.folder5.RetailerId
import app.folder5.SubscriptionType
import app.folder5.SyncState
import app.logging2.DismissalRepository
import favorites.FavoriteCategoriesBrandsDao
import favorites.FavoriteRetailer
import favorites.FavoritesDao
import favorites.SelectedFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger2
import nl.alroren.api.ApiResult
import nl.alroren.api.GetFavoritesQuery
import nl.alroren.api.AlrorenApi

/**
 * retailersDao, api and startSync are internal, so code in the same module can reach them; the
 * syncers built in init are handed this instance.
 */
class FavoritesSync(
    internal val retailersDao: FavoritesDao,
    private val categoriesDao: FavoriteCategoriesBrandsDao,
    internal val api: AlrorenApi,
    private val appScope: CoroutineScope,
    private val syncManager: DismissalRepository,
    private val events: Analytics2,
) {
    /**
     * Only startSync reads or writes this field. It holds the last launched pull, and startSync
     * checks it so that pulls do not overlap.
     */
    private var syncJob: Job? = null

    init {
        // A first pull starts at construction, before any of the collectors below are launched.
        startSync()
        appScope.launch { observeSyncRequests() }
        appScope.launch { observeSyncRequests(SubscriptionType.BRAND) }
        appScope.launch { observeSyncRequests(SubscriptionType.CATEGORY) }
        // Local changes (rows ADDED or DELETED here) go to the api; FavoriteRetailersSyncer then
        // sets the sent rows IN_SYNC, so a list without changes is not sent again.
        appScope.launch {
            retailersDao.observeFavorites().filter { list -> list.any { it.syncState != SyncState.IN_SYNC } }
                .map { it.toMutableList() }.collect(FavoriteRetailersSyncer(this@FavoritesSync))
        }
        // Followed brands (kind 0) and categories (kind 1) go to the api the same way, each type as
        // a whole list; a sync after the api accepts it marks the sent rows IN_SYNC.
        SubscriptionType.entries.forEachIndexed { kind, type ->
            appScope.launch {
                // Rows are split by type before the pending check, so a brand edit sends only the
                // brand list. DELETED rows are left out of ids, so the list sent is what should
                // stay followed.
                categoriesDao.observeFavoriteCategoriesBrands().map { all -> all.filter { it.type == type } }
                    .filter { list -> list.any { it.syncState != SyncState.IN_SYNC } }
                    .collect { list ->
                        val ids = list.filter { it.syncState != SyncState.DELETED }.mapTo(ArrayList()) { it.brandCategoryId }
                        // A result that is not Success leaves the rows pending, so they are sent
                        // again only when the table next emits.
                        if (FavoriteSubscriptionSync(kind, this@FavoritesSync)(ids) is ApiResult.Success) startSync()
                    }
            }
        }
    }

    /**
     * collect suspends for as long as the request flow lives. Each request only calls startSync,
     * so requests that arrive during a running pull are dropped.
     */
    private suspend fun observeSyncRequests() {
        syncManager.syncRequests().collect {
            startSync()
        }
    }

    /**
     * This works like the overload above, but listens only to requests for one subscription type.
     */
    private suspend fun observeSyncRequests(type: SubscriptionType) {
        syncManager.syncRequests(type).collect {
            startSync()
        }
    }

    internal fun startSync() {
        // A sync that is still running is not restarted
        if (syncJob?.isActive == true) {
            return
        }
        syncJob = appScope.launch {
            syncFavorites()
        }
    }

    /**
     * If the fetch fails, both reconcile steps are skipped. An unreachable api therefore never
     * looks like an empty server list that would wipe local rows.
     */
    private suspend fun syncFavorites() {
        val favorites = fetchFavorites() ?: return
        syncRetailers(ArrayList(favorites.retailerIds.map { it.value }))
        syncCategories(ArrayList(favorites.categories))
    }

    private suspend fun fetchFavorites(): ApiFavorites? {
        val result = api.query(GetFavoritesQuery())
        if (result !is ApiResult.Success) {
            return null
        }
        // A success without a profile is treated the same as a failure.
        val profile = result.data?.profile ?: return null
        val retailers = profile.favoriteRetailers.map {
            RetailerId(it.id)
        }
        val brandIds = profile.brandSubscriptions.map {
            SelectedFilter(it.brand.id, it.brand.name, SubscriptionType.BRAND, syncState = SyncState.IN_SYNC)
        }
        val categoryIds = profile.productCategorySubscriptions.map {
            SelectedFilter(it.productCategory.id, it.productCategory.name, SubscriptionType.CATEGORY, syncState = SyncState.IN_SYNC)
        }
        // Brands and categories are merged into one list, and every entry is marked IN_SYNC.
        return ApiFavorites(retailers, brandIds + categoryIds)
    }

    private suspend fun syncCategories(api: ArrayList<SelectedFilter>) {
        // first() takes one snapshot, and every later step compares against it rather than against
        // live data.
        val local = categoriesDao.observeFavoriteCategoriesBrands().first()
        val localByApi = local.associateBy { it.brandCategoryId }
        Logger2.log("Syncing: get category brands from api: $api (local: ${local.map { it.brandCategoryId }})")

        // toAdd holds only ids absent locally, so it never overlaps toChange below.
        val toAdd = api.filter { it.brandCategoryId !in localByApi }
        toAdd.forEach {
            categoriesDao.upsert(it.copy(status = SyncState.IN_SYNC))
        }

        // A row that is IN_SYNC or DELETED locally and still on the server is left as it is. A
        // local removal that is still pending is not undone here.
        val localAdded = api.mapNotNull { localByApi[it.brandCategoryId] }
        val toChange = localAdded.filter { it.syncState == SyncState.ADDED }
        toChange.forEach {
            categoriesDao.upsert(it.copy(status = SyncState.IN_SYNC))
        }

        // Locally added items that the api does not know yet are kept
        val toRemove = local
            .filterNot { api.any { it1 -> it1.brandCategoryId == it.brandCategoryId && it1.type == it.type } }
            .filterNot { it.syncState == SyncState.ADDED }
        // The early return means the deletion event is logged only when at least one row goes.
        if (toRemove.isEmpty()) {
            return
        }
        val brandsToDelete = toRemove.filter { it.type == SubscriptionType.BRAND }.mapTo(ArrayList()) { it.brandCategoryId }
        // Deletion runs per type, and each call is made even when its list is empty.
        categoriesDao.deleteBrandCategories(brandsToDelete, SubscriptionType.BRAND)
        val categoriesToDelete = toRemove.filter { it.type == SubscriptionType.CATEGORY }.mapTo(ArrayList()) { it.brandCategoryId }
        categoriesDao.deleteBrandCategories(categoriesToDelete, SubscriptionType.CATEGORY)

        // The store is read again after the deletes. In the example above, local=3, result=3 (a,
        // b, d) and api=2.
        val newLocal = categoriesDao.observeFavoriteCategoriesBrands().first()
        events.log(
            AnalyticsEvent.SYNC_DELETION, mapOf(
                AnalyticsParam.ITEM_TYPE to "categories",
                AnalyticsParam.SYNC_LOCAL to local.size.toString(),
                AnalyticsParam.SYNC_RESULT to newLocal.size.toString(),
                AnalyticsParam.SYNC_API to api.size.toString()
            )
        )
    }

    private suspend fun syncRetailers(api: ArrayList<String>) {
        val local = retailersDao.observeFavorites().first()
        val localByApi = local.associateBy { it.id }
        Logger2.log("Syncing: get favorites from api: $api (local: ${local.map { it.id }})")

        // The api list holds plain ids, so a retailer's presence is decided by id alone.
        val toAdd = api.filter { it !in localByApi }
        toAdd.forEach {
            retailersDao.upsert(FavoriteRetailer(it, SyncState.IN_SYNC))
        }

        // Example: local r2 is ADDED and the api lists r2, so the server has taken it and it
        // becomes IN_SYNC.
        val toChange = api.filter { localByApi[it]?.syncState == SyncState.ADDED }
        toChange.forEach {
            retailersDao.upsert(FavoriteRetailer(it, SyncState.IN_SYNC))
        }

        // Locally added retailers that the api does not know yet are kept
        val toRemove = local
            .filterNot { api.contains(it.id) }
            .filterNot { it.syncState == SyncState.ADDED }
            .map { it.id }

        if (toRemove.isEmpty()) {
            return
        }
        retailersDao.deleteRetailers(toRemove)

        val newLocal = retailersDao.observeFavorites().first()
        events.log(
            AnalyticsEvent.SYNC_DELETION, mapOf(
                AnalyticsParam.ITEM_TYPE to "retailers",
                AnalyticsParam.SYNC_LOCAL to local.size.toString(),
                AnalyticsParam.SYNC_RESULT to newLocal.size.toString(),
                AnalyticsParam.SYNC_API to api.size.toString()
            )
        )
    }

    suspend fun addSubscription(id: String, title: String, category: SubscriptionType) {
        val favorite = SelectedFilter(
            id = id,
            name = title,
            type = category
        )
        // The row is written with SelectedFilter's default sync state, and the collector in init
        // reacts to the write.
        categoriesDao.upsert(favorite)
    }

    /** Follows [subscription] again: its rows marked DELETED here are marked ADDED, or it is added anew. */
    suspend fun restoreSubscription(subscription: CategoryBrandLabel) {
        // Rows are matched by both id and type. Every matching row becomes ADDED, whatever its
        // current state.
        val rows = categoriesDao.observeFavoriteCategoriesBrands().first()
            .filter { it.brandCategoryId == subscription.id && it.type == subscription.type }
        if (rows.isEmpty()) addSubscription(subscription.id, subscription.name, subscription.type)
        rows.forEach { categoriesDao.upsert(it.copy(status = SyncState.ADDED)) }
    }

    suspend fun addFavoriteRetailer(retailer: RetailerId) {
        // Only a row is written here. Sending it to the server is left to the retailer collector
        // in init.
        retailersDao.upsert(FavoriteRetailer(retailer.value))
    }

    suspend fun removeSubscription(subscription: CategoryBrandLabel) {
        categoriesDao.removeSubscription(subscription.id, subscription.type)
    }

    /**
     * This writes a DELETED row instead of deleting one, so the collector in init still sees the
     * removal and sends it. A later pull in which the api no longer lists the id then deletes the
     * row.
     */
    suspend fun deleteFavoriteRetailer(retailer: RetailerId) {
        Logger2.log("Deleting favorite retailer: $retailer")
        retailersDao.upsert(FavoriteRetailer(retailer.value, SyncState.DELETED))
    }

    /**
     * The full stored flow is passed on, DELETED rows included.
     */
    fun categoriesPager(): FolderSettings {
        return FolderSettings(
            categoriesDao.observeFavoriteCategoriesBrands(),
            3
        )
    }

    /**
     * Like categoriesPager, this passes the unfiltered retailer flow.
     */
    fun retailersPager(): FolderSettings {
        return FolderSettings(
            retailersDao.observeFavorites(),
            4
        )
    }

    suspend fun isBrandAvailable(brandId: String?): Boolean {
        // A null id returns false without querying the store.
        brandId ?: return false
        return categoriesDao.exists(brandId)
    }

    suspend fun isRetailerFavorite(retailer: RetailerId): Boolean {
        // This asks the store by id alone.
        return retailersDao.exists(retailer.value)
    }

    /** The store of the favourite retailers. */
    val favoritesStore: FavoritesDao get() = retailersDao

    /** The favourite retailers, deleted ones included, as the store holds them. */
    fun observeFavorites(): Flow<List<FavoriteRetailer>> = retailersDao.observeFavorites()

    /** The followed brands and categories; those removed on this device are left out. */
    fun observeSubscriptions(): Flow<List<SelectedFilter>> =
        categoriesDao.observeFavoriteCategoriesBrands().map { all -> all.filter { it.status != SyncState.DELETED } }

    /** Brings the favourites up to date with the server, so whether [tag] is followed is current. */
    @Suppress("UNUSED_PARAMETER")
    fun refresh(tag: CategoryBrandLabel) = startSync()

    /** The followed brands and categories, as the search sheets mark them. */
    val favorites: Flow<List<SelectedFilter>> get() = observeSubscriptions()

    /** The followed retailers; those removed on this device are left out. */
    fun favoritesFlow(): Flow<List<FavoriteRetailer>> =
        observeFavorites().map { all -> all.filter { it.status != SyncState.DELETED } }
}
