/*
 * Implements SessionDao over the session_data table. observeSessions exposes every row through a
 * flow built on that table and readSessions. flush and syncSession run write calls through
 * ConnectionAction: branch 0 uses sessionMapper, and branch 1 uses the upsert adapter in
 * flowFactory. syncSession derives the new row from the sync result before writing it.
 */
package events.store

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import app.util2.FlowUtils
import app.util2.RoomCoroutines
import app.database.EntityInsertAdapter as InsertAdapter
import kotlinx.coroutines.flow.Flow
import app.location.EntityWriter as SessionDataMapper
import androidx.sqlite.SQLiteConnection
import app.util2.CursorHelper
import app.database.migrations.TypeConverters
import kotlinx.datetime.Clock

class SessionStore(
    val database: RoomDatabase
) : SessionDao {

    val sessionMapper = SessionDataMapper()
    val flowFactory = EntityUpsertAdapter<Any?>(InsertAdapter(this, 8), SessionDataMapper(this, 3))

    override fun observeSessions(): Flow<List<SessionData>> =
        FlowUtils.createFlow(database, arrayOf("session_data"), ::readSessions)

    /** Removes the session row (ConnectionAction branch 0, the session delete). */
    override suspend fun flush(session: SessionData) {
        RoomCoroutines.performSuspending(database, false, true, ConnectionAction(this, session, 0))
    }

    /** Writes the session back through the upsert (branch 1) with its new error count. */
    override suspend fun syncSession(session: SessionData, success: Boolean) {
        // Success resets the errors to 0 and stamps the current time; failure keeps the time and
        // adds one, so 2 errors become 3.
        val synced = if (success) session.copy(syncErrors = 0, timestamp = Clock.System.now()) else session.copy(syncErrors = session.syncErrors + 1)
        RoomCoroutines.performSuspending(database, false, true, ConnectionAction(this, synced, 1))
    }

    /**
     * The query of [observeSessions], case 2 of the merged favorites.CaseDispatchFunction, which
     * cannot build yet (its case 25 needs app.di2.DefinitionFactory): every row of session_data.
     */
    private fun readSessions(connection: SQLiteConnection): List<SessionData> =
        connection.prepare("SELECT * FROM session_data").use { statement ->
            val columns = listOf("sessionId", "timestamp", "dataJson", "syncErrors").map { CursorHelper.getColumnIndexOrThrow(statement, it) }
            buildList {
                while (statement.step()) {
                    // A NULL timestamp column fails the whole read instead of skipping the row.
                    val timestamp = TypeConverters.fromTimestamp(if (statement.isNull(columns[1])) null else statement.getLong(columns[1]))
                        ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                    // syncErrors is read as a Long and narrowed with toInt.
                    add(SessionData(statement.getText(columns[0]), timestamp, statement.getText(columns[2]), statement.getLong(columns[3]).toInt()))
                }
            }
        }

    companion object
}
