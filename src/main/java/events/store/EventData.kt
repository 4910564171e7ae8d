package events.store

import kotlinx.datetime.Instant

/**
 * Unlike SessionData, this carries a numeric id next to sessionId, and every field is read-only.
 */
data class EventData(
val timestamp: Instant,
val dataJson: String,
val sessionId: String,
val id: Long
)
