package nl.alroren.events.core.rfevents

import events.store.SessionData
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Decoding a fuller envelope into this needs Json configured to ignore unknown keys.
 */
@Serializable
data class PartialEnvelop(
    val session: RfSession,
    val client: RfClient,
) {
    /**
     * A session is ready to be closed once its row was stamped after the session began, which an
     * upload does; a row saved with only its envelope carries the start time itself.
     */
    fun isReady(session: SessionData): Boolean =
        session.timestamp > Instant.parse(this.session.sessionStartTimestamp)
}
