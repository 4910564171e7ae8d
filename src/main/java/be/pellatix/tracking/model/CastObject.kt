package be.pellatix.tracking.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Pairs a raw JSON value with the CastType to apply to it; value may be null.
 */
@Serializable
internal data class CastObject(
    val value: JsonElement?,
    val type: CastType,
)
