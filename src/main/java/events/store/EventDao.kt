package events.store

import kotlinx.datetime.Instant
import nl.alroren.events.core.rfevents.PartialEnvelop
import nl.alroren.events.core.rfevents.RfEvent

/**
 * The event_data side of the event pipeline (and the envelope each session row holds), as
 * RfEventTarget uses it.
 */
interface EventDao {
    /** The envelope JSON stored with the session, or null when none was saved. */
    suspend fun getEventsPartialEnvelopJson(sessionId: String): String?

    /** The session's stored events, oldest first by event time. */
    suspend fun getEvents(sessionId: String): List<EventData>

    /** Removes all events of the session. */
    suspend fun flush(sessionId: String)

    /** Removes the session's events stored at or before [until]; null removes none. */
    suspend fun removeEvents(sessionId: String, until: Instant?)

    suspend fun saveEvent(sessionId: String, timestamp: Instant, event: RfEvent, eventJson: String)

    /** Stores the envelope under its session, creating the session row when absent. */
    suspend fun saveEventsPartialEnvelop(partialEnvelop: PartialEnvelop, eventJson: String)
}
