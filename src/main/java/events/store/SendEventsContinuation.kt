/*
 * Sends one stored session's events to the events API. It loads the session's events from the
 * database and decodes the session's stored envelope once. It then posts the events in chunks of
 * config.batchSize, each wrapped with the envelope's session and client. An accepted chunk has its
 * id range written back through EventRangeWrite. A rejected chunk is reported and marks the run as
 * failed, which bumps the session's failureCount once at the end.
 */
package events.store

import database.DatabaseCalls
import kotlinx.serialization.json.Json
import lambdas.SharedLambda
import logging.Logger
import nl.alroren.events.core.rfevents.EventsResponse
import nl.alroren.events.core.rfevents.PartialEnvelop
import nl.alroren.events.core.rfevents.RfEnvelop
import nl.alroren.events.core.rfevents.RfEvent
import nl.alroren.events.core.rfevents.RfEventTarget
import suspending.SharedSuspendLambda
import timing.Delays

/**
 * Sends the stored events of a session to the RfEvents API in batches.
 * A failed batch counts as a failed attempt on the session.
 */
class SendEventsContinuation(
    private val target: RfEventTarget,
    private val session: StoredSession,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val eventsDao = target.eventsDao
        val events: List<StoredEvent> =
            DatabaseCalls.perform(eventsDao.db, true, false, SharedLambda(28, session.sessionId, eventsDao))
        val partialEnvelop = Json.decodeFromString(PartialEnvelop.serializer(), session.envelopJson)
        var failed = false
        // chunked requires a positive batchSize. As an example, 250 events with batchSize 100 give
        // chunks of 100, 100 and 50. An empty list sends nothing and leaves failed false.
        for (chunk in events.chunked(target.config.batchSize)) {
            val rfEvents = chunk.map { Json.decodeFromString(RfEvent.serializer(), it.json) }
            Logger.debug("sending " + rfEvents.size + " events to RfEventsApi:\n - " + rfEvents.joinToString("\n - "))
            val request = RfEnvelop(partialEnvelop.session, partialEnvelop.client, rfEvents)
            val response = target.requestHandler.execute(block = SharedSuspendLambda(7, target, request, null))
            // A null response counts neither as success nor as failure, so that chunk is not
            // written back and the loop simply moves on.
            if (response != null) {
                val body = response.body
                // a batch is accepted only when the call succeeded and no event was rejected
                if (response.raw.isSuccessful && ((body as EventsResponse?)?.rejected?.size ?: 0) == 0) {
                    DatabaseCalls.perform(
                        target.eventsDao.db,
                        false,
                        true,
                        EventRangeWrite(chunk.first().id, chunk.last().id),
                    )
                } else {
                    target.requestHandler.reportError(
                        Throwable("Error in sending events to RfEventsApi"),
                        message = body.toString(),
                    )
                    failed = true
                }
            }
            // The pause follows every chunk, including the last, whatever the outcome.
            Delays.delay(target.config.sendDelay)
        }
        if (failed) {
            // The count rises by one per run, no matter how many chunks failed, and SessionWrite
            // then persists the updated session.
            session.failureCount++
            val sessionsDao = target.sessionsDao
            DatabaseCalls.perform(sessionsDao.db, false, true, SessionWrite(sessionsDao, session, 1))
        }
    }
}
