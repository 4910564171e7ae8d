// Stands for Apollo Kotlin's com.apollographql.apollo.api.json (com.apollographql.apollo.api.json.JsonReader, com.apollographql.apollo.api.json.JsonWriter), named ig in
// the code; com.apollographql.apollo.api.json.JsonReader/com.apollographql.apollo.api.json.JsonWriter and the members D0/S/a0/Q/V/g0 are their minified names.
package ig

import com.apollographql.apollo.api.json.JsonReader as ApolloJsonReader
import com.apollographql.apollo.api.json.JsonWriter as ApolloJsonWriter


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
