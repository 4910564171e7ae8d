/*
 * Reconciles the stored shopping lists and their items with the account's offer lists on the
 * server, then pushes local changes back. A fetch yields the remote lists. syncListsAndItems
 * matches lists first and items second, and both steps use local rows tagged with SyncState.
 * pushLocalChanges then sends every non-DELETED list in one mutation, and only once that succeeds
 * does it mark rows IN_SYNC and remove DELETED ones. startSync runs that push on appScope,
 * stopSync cancels it, and syncAllLists reports a pull-only pass as a flow of view states.
 */
package app.listcontext

import analytics.Analytics2
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.room.util.performSuspending
import app.config2.Logger2
import app.folder5.SyncState
import app.layout3.ShoppingItemsBlock
import app.logging2.DismissalRepository
import app.logging2.Reminder
import app.nativead.MultiActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import app.folder5.ShoppingList
import app.shoppinglist.ShopListSyncViewState
import kotlinx.coroutines.launch
import nl.alroren.api.ApiResult
import nl.alroren.api.GetShoppingListsQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.api.UpdateShoppingListsMutation
import nl.alroren.api.asOptional
import nl.alroren.api.type.OfferListInput
import nl.alroren.api.type.OfferListItemInput
import nl.alroren.api.type.OfferListTextItemInput
import shopping.list.ShoppingItemAmountUpdate
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListData
import shopping.list.ShoppingListItemDao
import shopping.list.ShoppingListItemData
import y80.a_2

class ShoppingListSyncer(
    internal val syncManager: DismissalRepository,
    private val api: AlrorenApi,
    private val appScope: CoroutineScope,
    private val events: Analytics2,
    private val shoppingListsDao: ShoppingListDao,
    private val itemsDao: ShoppingListItemDao,
    private val exceptionLogger: Logger2,
) {
    /**
     * The push started by startSync, kept so a second call while it is active is ignored and
     * stopSync can cancel it.
     */
    private var syncJob: Job? = null

    /**
     * Returns null when the response has no data or no profile, which callers treat as having no
     * remote lists to reconcile against.
     */
    suspend fun fetchOfferLists(): List<GetShoppingListsQuery.OfferList>? {
        val shoppingListQuery = GetShoppingListsQuery()
        val shoppingListResponse = api.query(shoppingListQuery)
        val shoppingListData = shoppingListResponse.dataOrNull
        return shoppingListData?.profile?.offerLists
    }

    /**
     * Lists must be reconciled first: syncItems finds each item's local list by apiId, and new
     * remote lists only get a local row with that apiId in reconcileOfferLists.
     */
    suspend fun syncListsAndItems(offerLists: List<GetShoppingListsQuery.OfferList>) {
        reconcileOfferLists(offerLists)
        syncItems(offerLists)
    }

    /**
     * Matches items by a key of local list id, name and offer id, so a text item "Milk" on local
     * list 3 keys as (3, "Milk", null).
     */
    private suspend fun syncItems(offerLists: List<GetShoppingListsQuery.OfferList>) {
        // we assume that lists have already been synched, so every list we get here is already in our database

        data class ReconcileKey(
            val listId: Long,
            val name: String,
            val offerId: String?,
        )

        // presync
        val localLists = shoppingListsDao.observeLists().first()
        // Snapshot of local item rows paired with their keys; with duplicate keys, later lookups
        // use the first pair only.
        val localItems = performSuspending(itemsDao.db, true, false, ShoppingItemsBlock(itemsDao, 8)).map {
            ReconcileKey(it.listId, it.name, it.offerId) to it
        }
        val localReconcileKeys = localItems.map { (key, _) -> key }

        // process remote items
        data class SimplifiedItem(
            val key: ReconcileKey,
            val textItem: GetShoppingListsQuery.TextItem?,
            val offerItem: GetShoppingListsQuery.OfferListItem?,
        )
        // Remote items are only considered for remote lists that have a non-DELETED local list
        // with the same apiId; items of other lists are dropped here.
        val remoteItems = offerLists.flatMap { remoteList ->
            localLists.firstOrNull { it.apiId == remoteList.id && it.status != SyncState.DELETED }?.let { localList ->
                remoteList.textItems.map { textItem ->
                    SimplifiedItem(
                        ReconcileKey(localList.id, textItem.text, null), textItem, null
                    )
                } + remoteList.offerListItems.map { offerItem ->
                    SimplifiedItem(
                        ReconcileKey(
                            localList.id, offerItem.offer.offerFragment.heading.orEmpty(), offerItem.offer.offerFragment.id
                        ),
                        null,
                        offerItem
                    )
                }
            }.orEmpty()
        }
        // Remote items whose key already exists locally are kept for updating, and all others are
        // inserted as new rows.
        val (keepItems, addItems) = remoteItems.partition { it.key in localReconcileKeys }

        // add new items
        a_2.a.k("adding ${addItems.size} new items: $addItems")
        // New rows start IN_SYNC. Missing values fall back to an empty name, not completed, amount
        // 1 and an empty folderVersionId.
        addItems.forEach { (key, textItem, offerItem) ->
            itemsDao.insertItem(
                ShoppingListItemData(
                    key.listId,
                    textItem?.text ?: offerItem?.offer?.offerFragment?.heading ?: "",
                    textItem?.completed ?: offerItem?.completed ?: false,
                    textItem?.amount ?: offerItem?.amount ?: 1,
                    offerItem?.offer?.offerFragment?.image?.imageUrl?.toString(),
                    offerItem?.offer?.offerFragment?.normalPrice,
                    offerItem?.offer?.offerFragment?.offerPrice,
                    offerItem?.offer?.offerFragment?.retailer?.retailerFragment?.name,
                    offerItem?.offer?.offerFragment?.retailer?.retailerFragment?.permaname,
                    offerItem?.offer?.offerFragment?.retailer?.retailerFragment?.category?.permaname,
                    offerItem?.offer?.offerFragment?.validFrom,
                    offerItem?.offer?.offerFragment?.validThru,
                    offerItem?.offer?.offerFragment?.taxonomy?.joinToString(separator = "|"),
                    offerItem?.offer?.offerFragment?.id,
                    status = SyncState.IN_SYNC,
                    folderVersionId = offerItem?.offer?.offerFragment?.folderVersionId ?: "",
                )
            )
        }

        // update existing items
        keepItems.forEach { (key, textItem, offerItem) ->
            val (_, localItem) = localItems.firstOrNull { it.first == key } ?: return@forEach
            // Only IN_SYNC and ADDED rows take remote values, so rows in any other state, such as
            // DELETED, keep their local values until pushed.
            if (localItem.status == SyncState.IN_SYNC || localItem.status == SyncState.ADDED) {
                val localId = localItem.id
                // update amount if necessary
                val newAmount = textItem?.amount ?: offerItem?.amount ?: 1
                if (localItem.amount != newAmount) {
                    // The amount is written as a non-read-only Room call inside a transaction, and
                    // only when it differs.
                    performSuspending(itemsDao.db, false, true, ShoppingItemAmountUpdate(newAmount, localId))
                }
                // update completion if necessary
                val newCompleted = textItem?.completed ?: offerItem?.completed ?: false
                if (localItem.checked != newCompleted) itemsDao.setChecked(setOf(localId), newCompleted)
                // items that have been added should now be in sync
                if (localItem.status == SyncState.ADDED) itemsDao.setStatus(setOf(localId), SyncState.IN_SYNC)
            }
        }

        // delete items that are not in remote list
        val deleteSet = localItems.filter { (key, item) ->
            key !in keepItems.map { it.key } && (item.status != SyncState.ADDED || key.listId < 1)
        }
        // Removes local rows whose key no remote item matched, except ADDED rows on a list with id
        // 1 or higher. For example, an unpushed ADDED item on list 3 survives, while a DELETED or
        // IN_SYNC item absent remotely is removed.
        itemsDao.deleteItems(deleteSet.map { it.second.id }.toSet())
    }

    /**
     * A remote list matches a local one by equal name or equal apiId. Matched lists are updated,
     * unmatched remote lists are created, and local lists matching neither are deleted.
     */
    private suspend fun reconcileOfferLists(offerLists: List<GetShoppingListsQuery.OfferList>) {
        val localLists = shoppingListsDao.observeLists().first()
        // lists on server with a matching local equivalent -- they already exist locally
        val updateLists = offerLists.filter { offerList ->
            localLists.any { localList ->
                localList.name == offerList.name || localList.apiId == offerList.id
            }
        }
        // lists on server without a matching local equivalent -- they should be created
        val addLists = offerLists.filter { offerList ->
            localLists.none { localList ->
                localList.name == offerList.name || localList.apiId == offerList.id
            }
        }

        // match up lists
        for (remote in updateLists) {
            // With several candidates, the first local list matching by name or id is used.
            val local = localLists.firstOrNull { it.name == remote.name || it.apiId == remote.id } ?: continue
            // already in sync but named differently: take over the remote name
            if (local.status == SyncState.IN_SYNC && local.name != remote.name) {
                // Only an IN_SYNC list is renamed, so a local rename that has not been pushed is
                // not overwritten.
                shoppingListsDao.update(local.copy(name = remote.name))
            }
            // added locally: mark as in sync and take over the remote id
            if (local.status == SyncState.ADDED) {
                // A list created locally under the same name, for example "Groceries" with no
                // apiId, becomes IN_SYNC and takes the server id.
                shoppingListsDao.update(local.copy(status = SyncState.IN_SYNC, apiId = remote.id))
            }
        }

        // ensure remaining lists exist and have ids
        for (remote in addLists) {
            val local = localLists.firstOrNull { it.name == remote.name }
            if (local != null) {
                if (local.apiId == null && local.status == SyncState.ADDED) shoppingListsDao.update(local.copy(apiId = remote.id))
            } else {
                // The remote list is new locally, so it is created already IN_SYNC with the server
                // id.
                shoppingListsDao.addList(ShoppingListData(remote.name, status = SyncState.IN_SYNC, apiId = remote.id))
            }
        }

        // delete lists that are not on the server
        val deleteLists = localLists.filter {
            // Deletes non-ADDED lists whose apiId and name both appear nowhere remotely; ADDED
            // lists are kept until they are pushed.
            it.status != SyncState.ADDED && it.apiId !in offerLists.map { l -> l.id } && !offerLists.any { l -> l.name == it.name }
        }
        for (toDelete in deleteLists) {
            // Runs a write in a transaction for the list's id, then passes the same id to
            // itemsDao.deleteItem.
            performSuspending(shoppingListsDao.db, false, true, MultiActionLambda(toDelete.id, 5))
            itemsDao.deleteItem(toDelete.id)
        }

        // This condition ignores name matches, so the event can fire even when no list was
        // deleted. It reports the local count before, the re-read count after, and the remote
        // count.
        if (localLists.any { it.status != SyncState.ADDED && it.apiId !in offerLists.map { l -> l.id } }) {
            shoppingListsDao.observeLists().first().size.let { localCount ->
                val params = mapOf(
                    AnalyticsParam.ITEM_TYPE to "lists",
                    AnalyticsParam.SYNC_LOCAL to localLists.size.toString(),
                    AnalyticsParam.SYNC_RESULT to localCount.toString(),
                    AnalyticsParam.SYNC_API to "${offerLists.size}",
                )
                events.track(AnalyticsEvent.SYNC_DELETION, params)
            }
        }
    }

    /**
     * Starts a push in the background unless one is already running.
     */
    internal fun startSync() {
        a_2.a.o("syncWithApi")
        // An active job makes this call a no-op, so at most one push started here runs at a time.
        syncJob?.takeIf { it.isActive }?.let { return }
        syncJob = appScope.launch { pushLocalChanges() }
    }

    /**
     * Pulls first when the server answers, then sends the whole local state. The snapshot below is
     * read after that pull.
     */
    suspend fun pushLocalChanges() {
        val offerLists = fetchOfferLists()
        if (offerLists != null) syncListsAndItems(offerLists)

        val localLists = shoppingListsDao.observeLists().first()
        // Local item rows, read through the same Room call as in syncItems.
        val localItems = performSuspending(itemsDao.db, true, false, ShoppingItemsBlock(itemsDao, 8))
        // Every non-DELETED list is sent with its non-DELETED items, and the items are split by
        // whether they carry an offer id.
        val localListMutation = localLists.filter { it.status != SyncState.DELETED }.map { local ->
            val itemsInThisList = localItems.filter { it.status != SyncState.DELETED && it.listId == local.id }
            OfferListInput(local.apiId.asOptional(),
                local.name,
                itemsInThisList.filter { it.offerId != null }.map {
                    // The filter above guarantees offerId is non-null here.
                    OfferListItemInput(it.offerId!!, it.checked, it.amount.asOptional())
                },
                itemsInThisList.filter { it.offerId == null }.map {
                    OfferListTextItemInput(it.name, it.checked, it.amount.asOptional())
                })
        }
        val mutationResponse = api.mutation(UpdateShoppingListsMutation(localListMutation))
        // Any result other than Success leaves DELETED and ADDED marks in place, so the next push
        // retries them.
        if (mutationResponse is ApiResult.Success) {
            // Server lists are matched back to local lists by name only, and each matched list
            // takes the returned id.
            mutationResponse.data.updateOfferLists?.offerLists?.let { apiLists ->
                apiLists.forEach { apiList ->
                    localLists.firstOrNull { it.name == apiList.name }?.let { local ->
                        shoppingListsDao.update(local.copy(status = SyncState.IN_SYNC, apiId = apiList.id))
                        // Every item of the matched list in the snapshot is marked IN_SYNC,
                        // including rows marked DELETED, which are removed just below.
                        itemsDao.setStatus(localItems.filter { it.listId == local.id }.map { it.id }.toSet(), SyncState.IN_SYNC)
                    }
                }
            }
            // delete locally marked items and lists only now that the update was successful
            localLists.filter { it.status == SyncState.DELETED }.forEach {
                // Same list removal as in reconcileOfferLists, applied to lists the user marked
                // DELETED.
                performSuspending(shoppingListsDao.db, false, true, MultiActionLambda(it.id, 5))
                itemsDao.deleteItem(it.id)
            }
            // An empty set is passed through when nothing is marked DELETED.
            itemsDao.deleteItems(localItems.filter { it.status == SyncState.DELETED }.map { it.id }.toSet())
            // Reached only after a successful mutation.
            syncManager.markShown(Reminder.SHOPPING_LISTS)
        } else {
            // The failed result is logged, and no exception is thrown to the caller.
            val e = Exception("API Error updating shopping lists: $mutationResponse")
            exceptionLogger.logError(e)
        }
    }

    /** The stored lists as the app shows them; ShoppingListRepository sets it to its observeLists. */
    internal var lists: Flow<List<ShoppingList>> = emptyFlow()

    /**
     * Pulls the account's lists into the local ones and tells how it went: the lists after the pull,
     * then Synchronised; or, when no account's lists came (signed out, or the server could not be
     * reached), the local lists, then NoConnection.
     */
    fun syncAllLists(): Flow<ShopListSyncViewState> = flow {
        // The flow is cold, so each collector runs its own fetch and reconciliation.
        emit(ShopListSyncViewState.SynchronisationStarted)
        // Any exception from the fetch becomes null and is reported as NoConnection rather than
        // thrown.
        val offerLists = runCatching { fetchOfferLists() }.getOrNull()
        if (offerLists == null) {
            // lists must have been assigned before collection; with the default emptyFlow, first()
            // throws NoSuchElementException.
            emit(ShopListSyncViewState.SynchronisationComplete(lists.first()))
            emit(ShopListSyncViewState.NoConnection)
        } else {
            // Unlike pushLocalChanges, this pass only pulls, and nothing local is sent to the
            // server.
            syncListsAndItems(offerLists)
            syncManager.markShown(Reminder.SHOPPING_LISTS)
            emit(ShopListSyncViewState.SynchronisationComplete(lists.first()))
            emit(ShopListSyncViewState.Synchronised)
        }
    }

    /** Stops a push of local changes that is still running. */
    fun stopSync() {
        // Does nothing if no push has been started, and also cancels the job if it has already
        // finished.
        syncJob?.cancel()
    }
}
