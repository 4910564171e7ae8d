/*
 * Wraps one event with a ClientTimestamp, serialized under client_timestamp and event.
 */
package nl.alroren.greenfield.event.model

import com.squareup.moshi.Json
import time.ClientTimestamp

data class RequestEvent(
    @Json(name = "client_timestamp")
    val clientTimestamp: ClientTimestamp,
    @Json(name = "event")
    val event: Event
)
