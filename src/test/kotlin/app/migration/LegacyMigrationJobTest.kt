/*
 * Checks the first-start migration of a legacy AsyncStorage database into the app. The test clears
 * the migration-done flag and stored location keys and writes an RKStorage database. It holds
 * cards, favourite retailers, a list, a user location and two plain fields. The app then starts
 * while every window's texts are sampled. The test expects the progress text, a logged shape error
 * for the tokens field, and each migrated piece on its screen or in its repository. A second start
 * must find the migration done. The datastore snapshot and the RKStorage file are restored in
 * finally.
 */
package app.migration

import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.core.dataStore
import app.listcontext.ShoppingListRepository
import app.location.LoyaltyCardRepository
import favorites.FavoritesDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import testing.allWindowsTexts

/** The first start of a user who had the older version: its AsyncStorage store (RKStorage) moves into the app once. */
@RunWith(RobolectricTestRunner::class)
class LegacyMigrationJobTest : testing.AppStartTest() {
    private val koin get() = GlobalContext.get()
    private val context get() = RuntimeEnvironment.getApplication()

    /** The older version's store as AsyncStorage keeps it on Android, each value a JSON text. */
    private fun seedOlderStore(fields: Map<String, String>) {
        // getDatabasePath only names the file, so its directory is made first or
        // openOrCreateDatabase would fail.
        val file = context.getDatabasePath("RKStorage").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { database ->
            database.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT NOT NULL)")
            // Bound parameters keep the quotes inside the JSON from breaking the statement.
            fields.forEach { (key, value) -> database.execSQL("INSERT INTO catalystLocalStorage VALUES (?, ?)", arrayOf(key, value)) }
        }
    }

    /**
     * Controller of the started activity, kept so the first run can be paused, stopped and
     * destroyed before the second start.
     */
    private var started: org.robolectric.android.controller.ActivityController<*>? = null

    /** Starts the app, noting every text shown on the way. */
    private fun startNotingTexts(): Set<String> {
        val shown = mutableSetOf<String>()
        // The runnable reposts itself every 20 ms on the main looper, so it samples texts for as
        // long as that looper runs during start(), including briefly shown ones.
        val handler = Handler(Looper.getMainLooper())
        val watch = object : Runnable {
            // A sample that throws adds nothing instead of failing the test.
            override fun run() { shown += runCatching { allWindowsTexts() }.getOrDefault(emptyList()); handler.postDelayed(this, 20) }
        }
        handler.post(watch)
        started = start()
        // Removing the callback ends the self-reposting sampling once start() returns.
        handler.removeCallbacks(watch)
        return shown
    }

    private fun cards() = runBlocking { koin.get<LoyaltyCardRepository>().observeCards().first() }

    @Test
    fun theFirstStartMovesTheOlderVersionsDataOnceAndSkipsAFieldOfTheWrongShape() {
        // The app's store outlives this test's Application: it is put back as it was afterwards.
        val storeBefore = runBlocking { context.dataStore.data.first() }
        try {
            runBlocking {
                context.dataStore.edit { store ->
                    store.remove(booleanPreferencesKey("onboarding:migration-done"))
                    // Location keys go too, so the location shown later can only come from the
                    // migrated user field.
                    store.asMap().keys.filter { it.name.startsWith("location_") }.forEach { store.remove(it) }
                }
            }
            // Two cards, the second with a different type code, and one favourite id as a number
            // and one as text. Also a list with a plain item and an offer item, a postal code and
            // radius, a quoted time, and a tokens field holding a string where an object is
            // expected.
            seedOlderStore(mapOf(
                "customerCards" to """[{"code":"12345678","type":32,"retailer_name":"Bakkerij Brood","retailer_id":"1"},
                    {"code":"ABC-99","type":3,"retailer_name":"Bouwmarkt Hamer","retailer_id":"3"}]""",
                "favoriteRetailers" to """[{"retailer_id":1},{"retailer_id":"2"}]""",
                "lists" to """[{"title":"Weekend","listItems":[{"title":"melk","amount":2}],
                    "offerItems":[{"title":"Roggebrood","offer_id":"201","offer_price":1.99,"assets":{"offer_image":{"image_url":"/img/201.png"}}}]}]""",
                "user" to """{"postal_code":"3511ED","radius":15000}""",
                "@RF/FirstOpenTimeStamp" to "\"2019-04-01T08:30:00Z\"",
                "@RF/Tokens" to "\"no tokens object\"",
            ))
            // Earlier log lines are cleared so the check below sees only this start's.
            ShadowLog.clear()

            assertTrue("Je gegevens worden overgezet" in startNotingTexts())
            // The malformed tokens field is logged as a shape error while the rest of the data
            // still moves.
            assertTrue(ShadowLog.getLogsForTag("AlroRen").any { it.msg.orEmpty().contains("expected object, got \"no tokens object\"") })
            // Both cards are kept in seeded order; the second is expected as UNKNOWN rather than
            // dropped.
            assertEquals(listOf("EAN_13", "UNKNOWN"), cards().map { it.barcodeFormat })
            koin.get<Navigator>().navigateTo(Destination.LoyaltyCardOverview)
            waitFor("Bouwmarkt Hamer")
            assertTrue(allWindowsTexts().containsAll(listOf("Bakkerij Brood", "Bouwmarkt Hamer")))
            press("Lijstjes")
            waitFor("Weekend")
            press("Weekend")
            waitFor("melk")
            // The offer row of the list shows its title as no text: the list's items are read from the app.
            val lists = runBlocking { koin.get<ShoppingListRepository>().observeLists().first() }
            assertEquals(listOf("melk" to "Text", "Roggebrood" to "Offer2"),
                lists.single { it.name == "Weekend" }.items.map { it.name to it.javaClass.simpleName })
            val favourites = runBlocking { koin.get<FavoritesDao>().observeFavorites().first() }.map { it.retailerId }
            // Both the numeric and the text retailer id are expected as string ids.
            assertTrue(favourites.toString(), favourites.containsAll(listOf("1", "2")))
            // The favourites' Folders tab shows a migrated retailer's current folder.
            press("Favorieten")
            waitFor("Tuincentrum Groen")
            // A text starting with "t/m " shows that a current folder loaded for a migrated
            // favourite.
            assertTrue(allWindowsTexts().toString(), allWindowsTexts().any { it.startsWith("t/m ") })
            // The location settings screen is expected to show the migrated postal code.
            koin.get<Navigator>().navigateTo(Destination.LocationSettings(false))
            waitFor("3511ED")
            // errors comes from the base class and must still be empty after all the screens
            // above.
            assertEquals(emptyList<Throwable>(), errors)

            // A second start finds the migration done: nothing moves again.
            started!!.pause().stop().destroy()
            // settle lets the destroy finish before the app starts again.
            testing.settle()
            assertTrue("Je gegevens worden overgezet" !in startNotingTexts())
            // Still two cards: the second start added none.
            assertEquals(2, cards().size)
        } finally {
            // The seeded file is removed so later tests start without it.
            context.getDatabasePath("RKStorage").delete()
            // Clears the store and then adds back every preference from the snapshot, undoing the
            // edits above.
            runBlocking { context.dataStore.edit { store -> store.clear(); store += storeBefore } }
        }
    }
}
