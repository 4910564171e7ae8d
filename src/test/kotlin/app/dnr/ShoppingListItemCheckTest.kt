/*
 * Checks ShoppingListItemCheck against an in-memory SQLite table: an offer counts as listed only
 * when its row sits in the asked list and its status is not 2, the status the test name treats as
 * deleted.
 */
package app.dnr

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingListItemCheckTest {
    @Test
    fun anOfferCountsAsListedUnlessItsItemIsDeleted() {
        val db = AndroidSQLiteDriver().open(":memory:")
        db.execSQL("CREATE TABLE shopping_list_items (offerId TEXT, externalId TEXT, listId INTEGER, status INTEGER)")
        db.execSQL("INSERT INTO shopping_list_items VALUES ('o1', 'e1', 4, 0), ('o2', 'e2', 4, 2)")
        // The o1 row is in list 4 with status 0, so it counts. Asking for list 5 misses it, and o2
        // is in list 4 but has status 2, so both give false.
        assertEquals(true, ShoppingListItemCheck("o1", "e1", 1, 4L).invoke(db))
        assertEquals(false, ShoppingListItemCheck("o1", "e1", 1, 5L).invoke(db))
        assertEquals(false, ShoppingListItemCheck("o2", "e2", 1, 4L).invoke(db))
        db.close()
    }
}
