/*
 * Maps the GraphQL scalar "URL" to the Kotlin class name java.net.URL.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.CustomScalarType

class URL {
    companion object {
        val type = CustomScalarType("URL", "java.net.URL")
    }
}
