// Stands for Apollo Kotlin's com.apollographql.apollo.api.json (JsonReader, JsonWriter), named ig in
// the code.
package ig

typealias JsonReader = com.apollographql.apollo.api.json.JsonReader
typealias JsonWriter = com.apollographql.apollo.api.json.JsonWriter

typealias g_2 = com.apollographql.apollo.api.json.JsonReader

/** JsonReader.getPath(), as the code names it. */
fun com.apollographql.apollo.api.json.JsonReader.Q(): List<Any> = getPath()
