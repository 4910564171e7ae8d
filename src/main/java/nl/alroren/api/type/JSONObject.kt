package nl.alroren.api.type

import graphql.CompiledScalarType

/**
 * The JSONObject scalar maps to kotlin.Any, so its values have no fixed Kotlin type.
 */
class JSONObject {

    companion object {

        /**
         * Type for JSONObject
         * ```kotlin
         * JSONObject: Any
         * ```
         */
        val type: CompiledScalarType = CompiledScalarType("JSONObject", "kotlin.Any")
    }
}
