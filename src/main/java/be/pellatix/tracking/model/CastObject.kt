/*
 * Serializable pair of a nullable JSON value and its CastType.
 */
package be.pellatix.tracking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CastObject(
    @SerialName("value") val castValue: JsonElement?,
    val type: CastType,
) {
    /**
     * No backing field, so this is not serialized twice.
     */
    val value: JsonElement? get() = castValue
}
