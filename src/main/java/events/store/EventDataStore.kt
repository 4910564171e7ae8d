/*
 * Implements EventDao over two tables: session_data holds one envelope JSON and error count per
 * session, and event_data holds queued events. Each method runs its SQL in
 * RoomCoroutines.performSuspending, passing true, false for reads and false, true for writes.
 * saveEvent queues events, getEvents reads a batch, and after an upload removeEvents drops that
 * batch up to a time bound. flush clears all of a session's events.
 */
package events.store

import androidx.room.RoomDatabase
import app.database.migrations.TypeConverters as EventsTypeConverters
import app.database.EntityInsertAdapter as InsertAdapter
import app.layout3.LambdaDispatcher
import app.util2.RoomCoroutines
import kotlinx.datetime.Instant
import nl.alroren.events.core.rfevents.PartialEnvelop
import nl.alroren.events.core.rfevents.RfEvent

class EventDataStore(val database: RoomDatabase) : EventDao {

    val buffer = EventsTypeConverters()

    val changes = InsertAdapter(this, 7)

    override suspend fun getEventsPartialEnvelopJson(sessionId: String): String? =
        RoomCoroutines.performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT dataJson FROM session_data WHERE sessionId = ?").use {
                it.bindText(1, sessionId)
                // step() is false when no row matches, which gives null; only one row is ever
                // read.
                if (it.step()) it.getText(0) else null
            }
        }

    /**
     * The first 1000 stored events of the session (LambdaDispatcher case 28), oldest first by event
     * time, so the last one bounds what [removeEvents] drops after an upload.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getEvents(sessionId: String): List<EventData> =
        (RoomCoroutines.performSuspending(database, true, false, LambdaDispatcher(28, sessionId, this)) as List<EventData>).sortedBy { it.timestamp }

    override suspend fun flush(sessionId: String) {
        // Drops every queued event of the session regardless of time; its session_data row is left
        // in place.
        RoomCoroutines.performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM event_data WHERE sessionId = ?").use {
                it.bindText(1, sessionId)
                it.step()
            }
        }
    }

    /** Only events of the batch that [getEvents] reads are removed, so a later event is never lost. */
    override suspend fun removeEvents(sessionId: String, until: Instant?) {
        // A null bound removes nothing.
        until ?: return
        // The subquery picks the session's 1000 lowest ids, and the outer filter keeps only those
        // at or before until, compared in epoch milliseconds; an id beyond the first 1000 survives
        // even if it is older.
        RoomCoroutines.performSuspending(database, false, true) { connection ->
            connection.prepare(
                "DELETE FROM event_data WHERE sessionId = ? AND timestamp <= ? AND id IN (SELECT id FROM event_data WHERE sessionId = ? ORDER BY id LIMIT ?)",
            ).use {
                it.bindText(1, sessionId)
                it.bindLong(2, until.toEpochMilliseconds())
                it.bindText(3, sessionId)
                it.bindLong(4, 1000)
                it.step()
            }
        }
    }

    override suspend fun saveEvent(sessionId: String, timestamp: Instant, event: RfEvent, eventJson: String) {
        // The row is built with id 0 and written through LambdaDispatcher case 29 in a write call.
        RoomCoroutines.performSuspending(database, false, true, LambdaDispatcher(29, this, EventData(timestamp, eventJson, sessionId, 0)))
    }

    /** An existing session row keeps its error count; its envelope and start time are replaced. */
    override suspend fun saveEventsPartialEnvelop(partialEnvelop: PartialEnvelop, eventJson: String) {
        val sessionId = partialEnvelop.session.sessionId
        // Instant.parse throws on a malformed start string before any SQL runs.
        val start = Instant.parse(partialEnvelop.session.sessionStartTimestamp).toEpochMilliseconds()
        RoomCoroutines.performSuspending(database, false, true) { connection ->
            connection.prepare("INSERT OR IGNORE INTO session_data (sessionId, timestamp, dataJson, syncErrors) VALUES (?, ?, ?, 0)").use {
                it.bindText(1, sessionId)
                it.bindLong(2, start)
                it.bindText(3, eventJson)
                it.step()
            }
            connection.prepare("UPDATE session_data SET dataJson = ?, timestamp = ? WHERE sessionId = ?").use {
                it.bindText(1, eventJson)
                it.bindLong(2, start)
                it.bindText(3, sessionId)
                it.step()
            }
        }
    }

    companion object
}
