/*
 * Serializable wrapper holding the EventError for one rejection, listed in EventsResponse.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.Serializable

@Serializable
data class EventRejection(val error: EventError)
