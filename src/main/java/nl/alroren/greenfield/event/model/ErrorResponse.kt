/*
 * Maps an error reply where instance, status, title and type must be present and only detail may
 * be null.
 */
package nl.alroren.greenfield.event.model

import com.squareup.moshi.Json

data class ErrorResponse(
    @Json(name = "instance")
    val instance: String,
    @Json(name = "status")
    val status: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "detail")
    val detail: String?
)
