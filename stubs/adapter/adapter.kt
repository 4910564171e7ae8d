// Stands for Apollo Kotlin JsonReader/JsonWriter members that adapter/InstantAdapter calls under
// minified names (a0 = nextString, g0 = value(String)).
package adapter

/** JsonReader.nextString(). */
fun com.apollographql.apollo.api.json.JsonReader.a0(): String? = nextString()

/** JsonWriter.value(String). */
fun com.apollographql.apollo.api.json.JsonWriter.g0(value: String): com.apollographql.apollo.api.json.JsonWriter = value(value)
