/*
 * Deletes event_data rows whose id lies between startId and endId inclusive, so startId 5 and
 * endId 7 removes ids 5, 6 and 7.
 */
package events.store

import androidx.sqlite.SQLiteConnection

class DeleteEventRange(
    val startId: Long,
    val endId: Long
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM event_data WHERE id >= ? AND id <= ?").use { st ->
            st.bindLong(1, startId)
            st.bindLong(2, endId)
            st.step()
        }
    }
}
