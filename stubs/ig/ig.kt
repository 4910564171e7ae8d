// Stands for Apollo Kotlin's com.apollographql.apollo.api.json (JsonReader, JsonWriter), named ig in
// the code; g_2/h_2 and the members D0/S/a0/Q/V/g0 are their minified names.
package ig

import com.apollographql.apollo.api.json.JsonReader as ApolloJsonReader
import com.apollographql.apollo.api.json.JsonWriter as ApolloJsonWriter

typealias JsonReader = com.apollographql.apollo.api.json.JsonReader
typealias JsonWriter = com.apollographql.apollo.api.json.JsonWriter
typealias g_2 = com.apollographql.apollo.api.json.JsonReader
typealias h_2 = com.apollographql.apollo.api.json.JsonWriter

/** selectName */
fun ApolloJsonReader.D0(names: List<String>): Int = selectName(names)
/** rewind */
fun ApolloJsonReader.S() = rewind()
/** nextString */
fun ApolloJsonReader.a0(): String? = nextString()
/** getPath */
fun ApolloJsonReader.Q(): List<Any> = getPath()
/** name */
fun ApolloJsonWriter.V(name: String): ApolloJsonWriter = name(name)
/** value(String) */
fun ApolloJsonWriter.g0(value: String): ApolloJsonWriter = value(value)
