/*
 * Declares the JSONObject custom scalar, mapping the schema name JSONObject to the Kotlin type
 * kotlin.Any.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.CustomScalarType

class JSONObject {

    companion object {

        /**
         * Type for JSONObject
         * ```kotlin
         * JSONObject: Any
         * ```
         */
        val type: CustomScalarType = CustomScalarType("JSONObject", "kotlin.Any")
    }
}
