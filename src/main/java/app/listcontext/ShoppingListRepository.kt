package app.listcontext

import app.device.ResourceStrings
import app.folder5.ItemReference
import app.folder5.NewShoppingItem
import app.folder5.SyncState
import app.dnr.ShoppingListItemCheck as OfferItemQuery
import app.folder5.Offer2
import app.folder5.OfferId
import app.folder5.ShoppingList
import app.folder5.ShoppingListItem
import app.folder5.Text
import app.folder5.VersionId
import app.queries.ShoppingListQuery
import app.util2.CountCallable
import app.util2.RoomCoroutines
import app.util2.RoomFlows
import app.util2.create
import app.util2.perform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import nl.alroren.domain.ShoppingListId
import nl.alroren.domain.ShoppingListItemId
import nl.galrelor.reclamefolderandroid.R
import shopping.list.ShoppingItemAmountUpdate
import shopping.list.ShoppingItemQuery
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListData
import shopping.list.ShoppingListItemDao
import shopping.list.ShoppingListItemData

/**
 * Creating an instance launches a coroutine in appScope (a first list when there is none) and
 * starts the synchronizer. That background work outlives any single caller, so each extra instance
 * adds its own copy.
 */
class ShoppingListRepository(
    val shoppingListsDao: ShoppingListDao,
    val itemsDao: ShoppingListItemDao,
    appScope: CoroutineScope,
    translator: ResourceStrings,
    val synchronizer: ShoppingListSyncer
) {

    init {
        appScope.launch { addDefaultList(translator) }
        synchronizer.startSync()
        synchronizer.lists = observeLists()
    }

    /** Stores [item] in the list and returns its position among the list's items. */
    suspend fun addItem(listId: ShoppingListId, item: NewShoppingItem): Int {
        itemsDao.insertItem(item.toEntity(listId))
        // The result is the item count after the insert, minus one. For example, with three items
        // already stored the insert makes four and this returns 3.
        return itemsDao.observeItems(listId.value).first().size - 1
    }

    /** Marks the list as deleted, unless it is the only list left. */
    suspend fun deleteList(id: ShoppingListId) {
        // The count is read before anything changes. With one list or none, the method returns
        // without touching the database, so the last list is never flagged.
        val listCount: Int = RoomCoroutines.perform(shoppingListsDao.db, true, false, CountCallable(7))
        if (listCount <= 1) {
            return
        }
        val value = id.value
        val list = RoomFlows.create(
            shoppingListsDao.db,
            arrayOf("shopping_lists"),
            ShoppingListQuery(value, shoppingListsDao, 4)
        ).first()
        if (list != null) {
            // The row is kept and only its status becomes DELETED. An id with no matching list
            // is ignored.
            shoppingListsDao.update(list.copy(status = SyncState.DELETED))
        }
    }

    /** Marks the list as deleted, as [deleteList] does (the name the list's Delete command calls it by). */
    suspend fun removeList(id: ShoppingListId) = deleteList(id)

    suspend fun removeItem(listId: ShoppingListId, reference: ItemReference) {
        val value = listId.value
        val itemId = reference.id
        // ShoppingItemQuery takes the list value first here but the item id first in the find
        // methods, so keep each call's argument order as it stands. Only the reference's id is
        // used; its offerId plays no part, unlike in findItem.
        RoomCoroutines.perform(itemsDao.db, false, true, ShoppingItemQuery(value, itemId, 2))
    }

    suspend fun removeItemById(listId: ShoppingListId, itemId: String) {
        val value = listId.value
        RoomCoroutines.perform(itemsDao.db, false, true, ShoppingItemQuery(value, itemId, 1))
    }

    /**
     * transformLatest drops the item stream of the previous list state whenever the list emits
     * again, so only the newest list state is processed; a missing list emits nothing.
     */
    fun observeList(id: ShoppingListId) = RoomFlows.create(
            shoppingListsDao.db,
            arrayOf("shopping_lists"),
            ShoppingListQuery(id.value, shoppingListsDao, 4)
        ).filterNotNull()
        .transformLatest { list -> emitAll(itemsDao.observeItems(list.id).map { items -> list.toShoppingList(items) }) }

    /** The lists not marked deleted, each with the items it holds when the lists emit. */
    fun observeLists() = shoppingListsDao.observeLists().map { lists ->
        lists.filter { it.status != SyncState.DELETED }.map { it.toShoppingList(itemsDao.observeItems(it.id).first()) }
    }

    /** Looks the item up by its id, together with its offer id when it has one. */
    suspend fun findItem(listId: ShoppingListId, reference: ItemReference): Any? {
        val offerId = reference.offerId
        val itemId = reference.id
        if (offerId != null) {
            val value = listId.value
            return RoomCoroutines.perform(itemsDao.db, true, false, OfferItemQuery(itemId, offerId, 1, value))
        }
        val value = listId.value
        return RoomCoroutines.perform(itemsDao.db, true, false, ShoppingItemQuery(itemId, value, 0))
    }

    suspend fun findItemByKey(itemId: String, listId: ShoppingListId): Any? {
        val value = listId.value
        return RoomCoroutines.perform(itemsDao.db, true, false, ShoppingItemQuery(itemId, value, 3))
    }

    /** Checks or unchecks the items and flags them for the next sync. */
    suspend fun setItemsChecked(ids: Set<Long>, checked: Boolean) {
        itemsDao.setChecked(ids, checked)
        // The checked flags are written before the sync flag, so any row marked CHANGED already
        // holds its new value.
        itemsDao.setStatus(ids, SyncState.CHANGED)
    }

    /** Changes the item's amount and flags it for the next sync. */
    suspend fun updateAmount(itemId: Long, amount: Int) {
        RoomCoroutines.perform(itemsDao.db, false, true, ShoppingItemAmountUpdate(amount, itemId))
        // As in setItemsChecked, the new value is stored before the row is flagged for sync.
        itemsDao.setStatus(setOf(itemId), SyncState.CHANGED)
    }

    /** Adds a list with the default name when there are no lists at all; existing lists are never touched. */
    private suspend fun addDefaultList(translator: ResourceStrings) {
        if (shoppingListsDao.observeLists().first().isEmpty()) {
            shoppingListsDao.addList(ShoppingListData(translator.getString2(R.string.list_default_name)))
        }
    }

    /** Rows with an offer id become offers, the others free text. */
    private fun ShoppingListData.toShoppingList(items: List<ShoppingListItemData>) =
        ShoppingList(ShoppingListId(id), name, items.mapTo(ArrayList<ShoppingListItem>()) { item ->
            if (item.offerId != null) {
                Offer2(
                    item.name, item.imageUrl.orEmpty(), item.normalPrice, item.offerPrice, item.retailerName.orEmpty(),
                    item.retailerPermaName.orEmpty(), item.categoryPermaName.orEmpty(), item.validFrom, item.validThru,
                    item.taxonomies, item.checked, item.amount, OfferId(item.offerId, item.externalId),
                    ShoppingListItemId(item.id), item.folderVersionId?.let { VersionId(it) },
                )
            } else {
                Text(item.name, item.checked, item.amount, ShoppingListItemId(item.id))
            }
        })

    /** Pulls the lists from the API, merges them and pushes the local changes. */
    suspend fun sync() = synchronizer.pushLocalChanges()

    /** Whether the list holds the offer. */
    suspend fun isOfferListed(listId: ShoppingListId, offerId: OfferId): Boolean =
        findItem(listId, ItemReference(offerId.value, offerId.externalId)) == true
    /** Whether the offer is on the list; an item marked removed does not count. */
    suspend fun isOfferOnList(listId: ShoppingListId, offerId: OfferId): Boolean =
        RoomCoroutines.perform(itemsDao.db, true, false, ShoppingItemQuery(offerId.value, listId.value, 0)) == true

    /** Marks the offer's item on the list removed; the next sync deletes it. */
    suspend fun markProductAsRemoved(listId: ShoppingListId, offerId: OfferId) =
        removeItem(listId, ItemReference(offerId.value, offerId.externalId))

    /** Puts the offer on the list and returns its position there, as [addItem] does. */
    suspend fun countItems(listId: ShoppingListId, offer: Offer2): Int = addItem(
        listId,
        NewShoppingItem(
            offer.name, offer.amount, offer.offerId.value, offer.imageUrl, offer.normalPrice, offer.offerPrice,
            offer.retailerName, offer.retailerPermaName, offer.categoryPermaName, offer.validFrom, offer.validThru,
            offer.taxonomies, offer.folderVersionId?.value, offer.offerId.externalId,
        ),
    )

    /** Whether any list holds the offer of [offerReference]; items marked removed do not count. */
    suspend fun isOfferInAnyList(offerReference: String): Boolean =
        observeLists().first().any { isOfferOnList(it.id, OfferId(offerReference, null)) }

    /** The items DAO, under the name the bundle screen's view model reads it by. */
    val dao: ShoppingListItemDao get() = itemsDao
    /** The names of the items on every list, as the lists change. */
    fun observeItemNames() = observeLists().map { lists -> lists.flatMap { list -> list.items.map { it.name } } }
}
