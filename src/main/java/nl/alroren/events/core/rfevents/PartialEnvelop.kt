package nl.alroren.events.core.rfevents

import kotlinx.serialization.Serializable

/**
 * Decoding a fuller envelope into this needs Json configured to ignore unknown keys.
 */
@Serializable
internal data class PartialEnvelop(
    val session: RfSession,
    val client: RfClient,
)
