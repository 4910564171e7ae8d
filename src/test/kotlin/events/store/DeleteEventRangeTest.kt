/*
 * Checks on an in-memory SQLite database that deleting an event range removes rows by id, both
 * ends included, and that reversed bounds remove nothing.
 */
package events.store

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeleteEventRangeTest {
    @Test
    fun deletesTheUploadedRangeInclusiveAndKeepsTheRest() {
        val db = AndroidSQLiteDriver().open(":memory:")
        db.execSQL("CREATE TABLE event_data (timestamp INTEGER NOT NULL, dataJson TEXT NOT NULL, sessionId TEXT NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Rows get ids 1 to 5 while their timestamps run 0 to 4, so the result shows which column
        // the range applies to.
        repeat(5) { db.execSQL("INSERT INTO event_data (timestamp, dataJson, sessionId) VALUES ($it, '{}', 's')") }
        DeleteEventRange(2, 4).invoke(db)
        val left = db.prepare("SELECT id FROM event_data ORDER BY id").use { st ->
            buildList { while (st.step()) add(st.getLong(0)) }
        }
        assertEquals(listOf(1L, 5L), left)
        // With the lower bound above the upper one nothing matches, and both rows stay.
        DeleteEventRange(5, 1).invoke(db)
        assertEquals(2, db.prepare("SELECT COUNT(*) FROM event_data").use { it.step(); it.getLong(0).toInt() })
        db.close()
    }
}
