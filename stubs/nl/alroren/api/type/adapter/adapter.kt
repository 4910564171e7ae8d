// Stands for Apollo Kotlin's Adapter, JsonReader and JsonWriter members under the minified names this
// package calls: B = toJson, V = name, a0 = nextString, g0 = value(String), n = toJson.
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

fun <T> Adapter<T>.B(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) = toJson(writer, customScalarAdapters, value)
fun JsonWriter.V(name: String): JsonWriter = name(name)
fun JsonReader.a0(): String? = nextString()
fun JsonWriter.g0(value: String): JsonWriter = value(value)
fun <T> Adapter<T>.n(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) = toJson(writer, customScalarAdapters, value)
