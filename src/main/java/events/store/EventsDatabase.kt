package events.store

import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.alroren.events.core.rfevents.PartialEnvelop
import nl.alroren.events.core.rfevents.RfEvent

/**
 * The session_data and event_data tables of the app database (timestamps as epoch milliseconds),
 * read and written for the event pipeline.
 */
class EventsDatabase(private val db: SupportSQLiteDatabase, private val clock: Clock) : EventDao, SessionDao {

    /** Counts writes, so observers query again after each one. */
    private val writes = MutableStateFlow(0)

    private fun written() {
        writes.value++
    }

    private fun sessions(): List<SessionData> =
        db.query("SELECT sessionId, timestamp, dataJson, syncErrors FROM session_data ORDER BY timestamp").use { c ->
            buildList {
                while (c.moveToNext()) {
                    add(SessionData(c.getString(0), Instant.fromEpochMilliseconds(c.getLong(1)), c.getString(2), c.getInt(3)))
                }
            }
        }

    override fun observeSessions(): Flow<List<SessionData>> =
        writes.map { sessions() }.distinctUntilChanged { old, new -> old.map { it.sessionId } == new.map { it.sessionId } }

    override suspend fun flush(session: SessionData) {
        db.execSQL("DELETE FROM session_data WHERE sessionId = ?", arrayOf(session.sessionId))
        written()
    }

    override suspend fun syncSession(session: SessionData, success: Boolean) {
        if (success) {
            db.execSQL(
                "UPDATE session_data SET syncErrors = 0, timestamp = ? WHERE sessionId = ?",
                arrayOf(clock.now().toEpochMilliseconds(), session.sessionId),
            )
        } else {
            db.execSQL("UPDATE session_data SET syncErrors = syncErrors + 1 WHERE sessionId = ?", arrayOf(session.sessionId))
        }
        written()
    }

    override suspend fun getEventsPartialEnvelopJson(sessionId: String): String? =
        db.query("SELECT dataJson FROM session_data WHERE sessionId = ?", arrayOf(sessionId)).use { c ->
            if (c.moveToFirst()) c.getString(0) else null
        }

    override suspend fun getEvents(sessionId: String): List<EventData> =
        db.query("SELECT timestamp, dataJson, sessionId, id FROM event_data WHERE sessionId = ? ORDER BY timestamp, id", arrayOf(sessionId)).use { c ->
            buildList {
                while (c.moveToNext()) {
                    add(EventData(Instant.fromEpochMilliseconds(c.getLong(0)), c.getString(1), c.getString(2), c.getLong(3)))
                }
            }
        }

    override suspend fun flush(sessionId: String) {
        db.execSQL("DELETE FROM event_data WHERE sessionId = ?", arrayOf(sessionId))
        written()
    }

    override suspend fun removeEvents(sessionId: String, until: Instant?) {
        until ?: return
        db.execSQL(
            "DELETE FROM event_data WHERE sessionId = ? AND timestamp <= ?",
            arrayOf(sessionId, until.toEpochMilliseconds()),
        )
        written()
    }

    override suspend fun saveEvent(sessionId: String, timestamp: Instant, event: RfEvent, eventJson: String) {
        db.execSQL(
            "INSERT INTO event_data (timestamp, dataJson, sessionId) VALUES (?, ?, ?)",
            arrayOf(timestamp.toEpochMilliseconds(), eventJson, sessionId),
        )
        written()
    }

    override suspend fun saveEventsPartialEnvelop(partialEnvelop: PartialEnvelop, eventJson: String) {
        val sessionId = partialEnvelop.session.sessionId
        val start = Instant.parse(partialEnvelop.session.sessionStartTimestamp).toEpochMilliseconds()
        // An existing row keeps its error count; its envelope and time are replaced.
        db.execSQL(
            "INSERT OR IGNORE INTO session_data (sessionId, timestamp, dataJson, syncErrors) VALUES (?, ?, ?, 0)",
            arrayOf(sessionId, start, eventJson),
        )
        db.execSQL("UPDATE session_data SET dataJson = ?, timestamp = ? WHERE sessionId = ?", arrayOf(eventJson, start, sessionId))
        written()
    }
}
