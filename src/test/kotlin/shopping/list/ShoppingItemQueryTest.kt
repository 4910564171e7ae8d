/*
 * Runs ShoppingItemQuery against an in-memory SQLite table holding three rows of list 1: milk with
 * no offer and status 0, bread with offer o1 and status 0, and eggs with offer o2 and status 2.
 * The argument order and the last number choose what the query does. The tests expect lookups to
 * skip rows with status 2 and removals to set status 2.
 */
package shopping.list

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingItemQueryTest {
    private lateinit var db: SQLiteConnection

    @Before
    fun open() {
        // The database lives only in memory and is reopened before each test, so every test sees
        // the same three rows.
        db = AndroidSQLiteDriver().open(":memory:")
        db.execSQL("CREATE TABLE shopping_list_items (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, listId INTEGER NOT NULL, name TEXT NOT NULL, offerId TEXT, status INTEGER NOT NULL)")
        db.execSQL("INSERT INTO shopping_list_items (listId, name, offerId, status) VALUES (1, 'milk', NULL, 0), (1, 'bread', 'o1', 0), (1, 'eggs', 'o2', 2)")
    }

    @After
    fun close() = db.close()

    private fun status(name: String) = db.prepare("SELECT status FROM shopping_list_items WHERE name = ?").use {
        it.bindText(1, name); it.step(); it.getLong(0)
    }

    @Test
    fun offerLookupSkipsDeletedRows() {
        assertEquals(true, ShoppingItemQuery(1L, "o1", 0).invoke(db))
        // Eggs holds o2 but has status 2, so the lookup finds nothing.
        assertEquals(false, ShoppingItemQuery(1L, "o2", 0).invoke(db))
        assertEquals(true, ShoppingItemQuery("milk", 1L, 3).invoke(db))
        // Bread has status 0 but carries an offer, so the name lookup does not count it.
        assertEquals(false, ShoppingItemQuery("bread", 1L, 3).invoke(db))
    }

    @Test
    fun removalMarksRowsDeletedByNameOnlyWithoutOffer() {
        // Removing by name leaves bread untouched, as it has an offer; milk, without one, turns to
        // status 2.
        ShoppingItemQuery(1L, "bread", 1).invoke(db)
        assertEquals(0L, status("bread"))
        ShoppingItemQuery(1L, "milk", 1).invoke(db)
        assertEquals(2L, status("milk"))
        // Removing by offer id o1 marks bread with status 2.
        ShoppingItemQuery(1L, "o1", 2).invoke(db)
        assertEquals(2L, status("bread"))
    }
}
