// Stands for Apollo Kotlin's com.apollographql.apollo.api.json (JsonReader, JsonWriter) members under the
// minified names D0/S/a0/Q/V/g0.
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
