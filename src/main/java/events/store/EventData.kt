/*
 * One stored event row holding its time, session, row id and JSON text; event decodes that JSON
 * afresh on every read.
 */
package events.store

import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import nl.alroren.events.core.rfevents.RfEvent

data class EventData(
val timestamp: Instant,
val dataJson: String,
val sessionId: String,
val id: Long
) {
    /** The stored event, decoded from [dataJson]. */
    val event: RfEvent get() = Json.decodeFromString(RfEvent.serializer(), dataJson)
}
