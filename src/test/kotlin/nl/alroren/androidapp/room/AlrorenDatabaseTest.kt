/*
 * Runs against the real AlroRenApplication under Robolectric, whose startup provides the global
 * Koin context and the app database that every test reads. DAOs and repositories taken from that
 * context must store and read back favourites, events, list items and loyalty cards. tearDown
 * closes the database and stops Koin after each test. The migration test writes a version 5 schema
 * by hand through plain SQLite, restarts the application on that file and expects the list row to
 * survive the upgrade.
 */
package nl.alroren.androidapp.room

import android.content.Context
import app.folder5.SyncState
import app.location.CardSyncEntry
import app.location.LoyaltyCardRepository
import events.store.EventDataStore
import favorites.FavoriteRetailer
import favorites.FavoritesDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.alroren.androidapp.AlroRenApplication
import nl.alroren.events.core.rfevents.RfEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListData
import shopping.list.ShoppingListItemDao
import shopping.list.ShoppingListItemData

@RunWith(RobolectricTestRunner::class)
class AlrorenDatabaseTest {
    /**
     * Robolectric creates the application for each test; the cast fails unless it is
     * AlroRenApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as AlroRenApplication
    /**
     * A getter rather than a stored value, so it reads the new context after the migration test
     * restarts the app.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        // Closed before Koin is stopped, because a stopped context can no longer hand out the
        // database.
        koin.get<AlrorenDatabase>().close()
        stopKoin()
    }

    @Test
    fun favouriteRetailerAndEventAreStoredThroughTheAppDatabase() = runBlocking {
        val favorites = koin.get<FavoritesDao>()
        favorites.upsert(FavoriteRetailer("1"))
        // The row read back carries SyncState.ADDED although only the id was passed in.
        assertEquals(listOf(FavoriteRetailer("1", SyncState.ADDED)), favorites.observeFavorites().first())
        assertTrue(favorites.exists("1"))
        assertFalse(favorites.exists("2"))

        val events = koin.get<EventDataStore>()
        val event = RfEvent.Search("kaas", "result", "2026-12-15T01:00:00Z", "search")
        // The JSON is encoded through the RfEvent type rather than the Search subtype, and
        // getEvents must decode it back to an equal object.
        events.saveEvent("s-1", Instant.parse("2026-12-15T01:00:00Z"), event, Json.encodeToString<RfEvent>(event))
        assertEquals(listOf(event), events.getEvents("s-1").map { it.event })
    }

    @Test
    fun shoppingListItemsAreCheckedAndRemovedThroughTheMergedQueries() = runBlocking {
        // The insert returns the new list's row id as Long, which the items below belong to.
        val listId = koin.get<ShoppingListDao>().addList(ShoppingListData("weekend")) as Long
        val items = koin.get<ShoppingListItemDao>()
        // Only the list id, name, unchecked state and an amount of 1 are set; every other column
        // is null.
        fun item(name: String) = ShoppingListItemData(listId, name, false, 1, null, null, null, null, null, null, null, null, null, null, folderVersionId = null)
        val milk = items.insertItem(item("milk")) as Long
        val bread = items.insertItem(item("bread")) as Long
        // Milk is checked and bread is deleted, each by a set of ids, so the list must end with
        // milk alone, checked.
        items.setChecked(setOf(milk), true)
        items.deleteItems(setOf(bread))
        assertEquals(listOf("milk" to true), items.observeItems(listId).first().map { it.name to it.checked })
    }

    @Test
    fun aLoyaltyCardNumberIsStoredOnce() = runBlocking {
        val cards = koin.get<LoyaltyCardRepository>()
        val card = CardSyncEntry(retailerName = "Shop", retailerLogo = null, retailerColor = null, retailerId = "r-1", cardNumber = "123", barcodeFormat = "EAN_13")
        cards.insertCard(card)
        // The DAO's insert is an upsert by id: a new row with a number already stored is not added.
        cards.insertCard(card.copy(retailerId = "r-2"))
        // single() fails unless exactly one card is stored, and the expected pair shows that the
        // first insert's retailer id was kept.
        val stored = cards.observeCards().first().single()
        assertEquals("r-1" to "123", stored.retailerId to stored.cardNumber)
        // Deleting by the stored row's id must leave no cards.
        cards.deleteCard(stored.id)
        assertTrue(cards.observeCards().first().isEmpty())
    }

    @Test
    fun aVersionFiveFileIsMigratedAndKeepsItsLists() = runBlocking {
        // Closes the database the app opened, so its file can be deleted and rebuilt below.
        koin.get<AlrorenDatabase>().close()
        app.deleteDatabase("alroren_database")
        // Builds the file through the raw platform SQLite API, with the version 5 tables, their
        // unique indexes and a single list row named weekend.
        app.openOrCreateDatabase("alroren_database", Context.MODE_PRIVATE, null).use { db ->
            listOf(
                "CREATE TABLE `read_folders` (`folderVersionId` TEXT NOT NULL, `editionId` TEXT NOT NULL, `retailerId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `clickDate` INTEGER NOT NULL, PRIMARY KEY(`folderVersionId`))",
                "CREATE TABLE `favorite_retailers` (`retailerId` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`retailerId`))",
                "CREATE TABLE `favorite_categories_brands` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brandCategoryId` TEXT NOT NULL, `brandCategoryName` TEXT NOT NULL, `brandCategoryType` TEXT NOT NULL, `status` INTEGER NOT NULL)",
                "CREATE TABLE `shopping_lists` (`name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `apiId` TEXT)",
                "CREATE UNIQUE INDEX `index_shopping_lists_name` ON `shopping_lists` (`name`)",
                "CREATE TABLE `shopping_list_items` (`listId` INTEGER NOT NULL, `name` TEXT NOT NULL, `checked` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `imageUrl` TEXT, `normalPrice` REAL, `offerPrice` REAL, `retailerName` TEXT, `retailerPermaName` TEXT, `categoryPermaName` TEXT, `validThru` INTEGER, `taxonomies` TEXT, `offerId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL)",
                "CREATE UNIQUE INDEX `index_shopping_list_items_name_offerId_listId` ON `shopping_list_items` (`name`, `offerId`, `listId`)",
                "CREATE TABLE `loyalty_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `retailerName` TEXT, `retailerLogo` TEXT, `retailerColor` TEXT, `retailerId` TEXT, `card_number` TEXT NOT NULL, `barcodeFormat` TEXT NOT NULL, `status` INTEGER NOT NULL, `apiId` TEXT)",
                "CREATE UNIQUE INDEX `index_loyalty_cards_card_number` ON `loyalty_cards` (`card_number`)",
                "CREATE TABLE `session_data` (`sessionId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `dataJson` TEXT NOT NULL, `syncErrors` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))",
                "CREATE TABLE `event_data` (`timestamp` INTEGER NOT NULL, `dataJson` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                "INSERT INTO shopping_lists (name, status) VALUES ('weekend', 0)",
            ).forEach(db::execSQL)
            // Sets the file's user_version to 5, the version Room reads when it next opens the
            // file.
            db.version = 5
        }
        // Stopping Koin first lets onCreate start a new context, which opens the rebuilt file.
        stopKoin()
        app.onCreate()

        // observeLists is the first access to the new database, so opening and upgrading happen
        // here; the weekend row must come through.
        assertEquals(listOf("weekend"), koin.get<ShoppingListDao>().observeLists().first().map { it.name })
    }
}
