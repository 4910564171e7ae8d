/*
 * Enumerates the cast kinds a CastObject can carry, serialized by constant name.
 */
package be.pellatix.tracking.model

import kotlinx.serialization.Serializable

@Serializable
enum class CastType {
    NUMBER,
    BOOLEAN,
    ARRAY,
    JSON_STRING,
    JSON_PARSED,
    SINGLE_ARRAY,
    STRING,
    STRING_OR_NULL,
}
