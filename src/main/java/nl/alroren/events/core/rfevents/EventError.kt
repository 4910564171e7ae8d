/*
 * Serializable carrier of one error message, wrapped by EventRejection.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.Serializable

@Serializable
data class EventError(val message: String)
