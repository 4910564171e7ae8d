/*
 * Serializable reply giving the reported count plus a list of rejections.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.Serializable

@Serializable
data class EventsResponse(
    val reported: Int,
    val rejected: List<EventRejection>,
)
