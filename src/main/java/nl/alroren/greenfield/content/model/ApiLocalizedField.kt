/*
 * Moshi maps a JSON object keyed fr-BE and nl-BE; either text may be null.
 */
package nl.alroren.greenfield.content.model

import com.squareup.moshi.Json

data class ApiLocalizedField(
    @Json(name = "fr-BE")
    val frBE: String?,
    @Json(name = "nl-BE")
    val nlBE: String?,
)
