/*
 * Groups one session, its client record and its events for serialization.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.Serializable

@Serializable
data class RfEnvelop(
    val session: RfSession,
    val client: RfClient,
    val events: List<RfEvent>,
)
