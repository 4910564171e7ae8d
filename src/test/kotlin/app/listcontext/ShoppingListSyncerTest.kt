/*
 * Checks that pushLocalChanges, when signed in, merges the account's server lists with a list made
 * locally in Room. The test signs in and inserts one local list with one item through the DAOs. It
 * then runs the syncer from Koin and reads lists and items back. Both lists must be present and
 * IN_SYNC, with the server list's api id and items stored locally.
 */
package app.listcontext

import app.folder5.SyncState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.room.AlrorenDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopping.list.ShoppingListData
import shopping.list.ShoppingListItemData

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingListSyncerTest : testing.StandInServerTest() {
    private val koin = startApp()
    private val db = koin.get<AlrorenDatabase>()

    @Test
    fun aSignedInSyncMergesTheAccountsListsAndMarksTheLocalListSynced() = runBlocking {
        signIn("user-1")

        val lists = db.getShoppingListDao()
        val items = db.getShoppingListItemDao()
        // addList's result is cast to Long and used as the new list's row id for the item insert.
        val local = lists.addList(ShoppingListData("Boodschappen")) as Long
        items.insertItem(ShoppingListItemData(local, "brood", false, 1, null, null, null, null, null, null, null, null, null, null, folderVersionId = null))
        val syncer = koin.get<ShoppingListSyncer>()

        syncer.pushLocalChanges()

        // Lists are keyed by name; the local list plus the server's "Weekend" are expected.
        val synced = lists.observeLists().first().associateBy { it.name }
        assertEquals(setOf("Boodschappen", "Weekend"), synced.keys)
        assertEquals("list-1", synced.getValue("Weekend").apiId)
        assertEquals(listOf(SyncState.IN_SYNC, SyncState.IN_SYNC), synced.values.map { it.status })
        // Items of the merged server list, expected with melk checked and an amount of 2 for
        // Volkorenbrood.
        val weekend = items.observeItems(synced.getValue("Weekend").id).first().associateBy { it.name }
        assertEquals(true, weekend.getValue("melk").checked)
        assertEquals(2, weekend.getValue("Volkorenbrood").amount)
    }
}
