/*
 * Holds a view's brand plus its "valid-from" and "valid-until" strings, read from hyphenated JSON
 * keys.
 */
package nl.alroren.api.greenfield.view

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the payload still decode.
 */
@Serializable
data class ViewMeta(
    val brand: Brand? = null,
    @SerialName("valid-from") val validFrom: String? = null,
    @SerialName("valid-until") val validUntil: String? = null,
)
