/*
 * Sealed contract for a payload whose JSON carries data and type keys, both typed as Any.
 */
package nl.alroren.greenfield.event.model

import com.squareup.moshi.Json

sealed interface Event {
    @Json(name = "data")
    val data: Any

    @Json(name = "type")
    val type: Any
}
