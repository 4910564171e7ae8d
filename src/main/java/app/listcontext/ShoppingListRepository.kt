package app.listcontext

import app.device.ResourceStrings
import app.flows.EntityFlow
import app.folder5.ItemReference
import app.folder5.NewShoppingItem
import app.folder5.SyncState
import app.lookup.OfferItemQuery
import app.offers.OfferFlowLambda
import app.offers.SwitchingFlow
import app.queries.ShoppingListQuery
import app.nativead.MultiActionLambda
import app.shoppinglist.WidgetTaskSuspendLambda
import app.util2.CountCallable
import app.util2.RoomCoroutines
import app.util2.RoomFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import nl.alroren.domain.ShoppingListId
import shopping.list.ShoppingItemAmountUpdate
import shopping.list.ShoppingItemQuery
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListItemDao

/**
 * Creating an instance launches two coroutines in appScope and starts the synchronizer. That
 * background work outlives any single caller, so each extra instance adds its own copy.
 */
class ShoppingListRepository(
    val shoppingListsDao: ShoppingListDao,
    val itemsDao: ShoppingListItemDao,
    appScope: CoroutineScope,
    translator: ResourceStrings,
    val synchronizer: ShoppingListSyncer
) {

    init {
        appScope.launch(block = WidgetTaskSuspendLambda(8, this, translator, null))
        appScope.launch(block = MultiActionLambda(this, null, 8))
        synchronizer.startSync()
    }

    /** Stores [item] in the list and returns its position among the list's items. */
    suspend fun addItem(listId: ShoppingListId, item: NewShoppingItem): Int {
        itemsDao.insert(item.toEntity(listId))
        // The result is the item count after the insert, minus one. For example, with three items
        // already stored the insert makes four and this returns 3.
        return itemsDao.observeByList(listId.value).first().size - 1
    }

    /** Marks the list as deleted, unless it is the only list left. */
    suspend fun deleteList(id: ShoppingListId) {
        // The count is read before anything changes. With one list or none, the method returns
        // without touching the database, so the last list is never flagged.
        val listCount: Int = RoomCoroutines.perform(shoppingListsDao.database, true, false, CountCallable(7))
        if (listCount <= 1) {
            return
        }
        val value = id.value
        val list = RoomFlows.create(
            shoppingListsDao.database,
            arrayOf("shopping_lists"),
            ShoppingListQuery(value, shoppingListsDao, 4)
        ).first()
        if (list != null) {
            // The row is kept and only its syncState becomes DELETED. An id with no matching list
            // is ignored.
            shoppingListsDao.update(list.copy(syncState = SyncState.DELETED))
        }
    }

    suspend fun removeItem(listId: ShoppingListId, reference: ItemReference) {
        val value = listId.value
        val itemId = reference.id
        // ShoppingItemQuery takes the list value first here but the item id first in the find
        // methods, so keep each call's argument order as it stands. Only the reference's id is
        // used; its offerId plays no part, unlike in findItem.
        RoomCoroutines.perform(itemsDao.database, false, true, ShoppingItemQuery(value, itemId, 2))
    }

    suspend fun removeItemById(listId: ShoppingListId, itemId: String) {
        val value = listId.value
        RoomCoroutines.perform(itemsDao.database, false, true, ShoppingItemQuery(value, itemId, 1))
    }

    /**
     * transformLatest cancels the running offer lookup whenever the list emits again, so only the
     * newest list state is processed.
     */
    fun observeList(id: ShoppingListId) = EntityFlow(
        RoomFlows.create(
            shoppingListsDao.database,
            arrayOf("shopping_lists"),
            ShoppingListQuery(id.value, shoppingListsDao, 4)
        ),
        1
    ).transformLatest(OfferFlowLambda(9, this, id, null))

    fun observeLists() = SwitchingFlow(15, shoppingListsDao.observeAll(), this)

    /** Looks the item up by its id, together with its offer id when it has one. */
    suspend fun findItem(listId: ShoppingListId, reference: ItemReference): Any? {
        val offerId = reference.offerId
        val itemId = reference.id
        if (offerId != null) {
            val value = listId.value
            return RoomCoroutines.perform(itemsDao.database, true, false, OfferItemQuery(itemId, offerId, 1, value))
        }
        val value = listId.value
        return RoomCoroutines.perform(itemsDao.database, true, false, ShoppingItemQuery(itemId, value, 0))
    }

    suspend fun findItemByKey(itemId: String, listId: ShoppingListId): Any? {
        val value = listId.value
        return RoomCoroutines.perform(itemsDao.database, true, false, ShoppingItemQuery(itemId, value, 3))
    }

    /** Checks or unchecks the items and flags them for the next sync. */
    suspend fun setItemsChecked(ids: Set<Long>, checked: Boolean) {
        itemsDao.setChecked(ids, checked)
        // The checked flags are written before the sync flag, so any row marked CHANGED already
        // holds its new value.
        itemsDao.setSyncState(ids, SyncState.CHANGED)
    }

    /** Changes the item's amount and flags it for the next sync. */
    suspend fun updateAmount(itemId: Long, amount: Int) {
        RoomCoroutines.perform(itemsDao.database, false, true, ShoppingItemAmountUpdate(amount, itemId))
        // As in setItemsChecked, the new value is stored before the row is flagged for sync.
        itemsDao.setSyncState(setOf(itemId), SyncState.CHANGED)
    }

}
