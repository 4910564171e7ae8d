// Stands for Apollo Kotlin's Adapter, JsonReader and JsonWriter members under the minified names this
// package calls: CustomScalarAdapters.a/b = falseVariables/deferredFragmentIdentifiers, B = toJson, D0 = selectName, S = rewind, V = name, a0 = nextString, g0 = value(String), n = toJson, writeList = toJson, writeOptional = toJson.
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

fun <T> Adapter<T>.B(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) = toJson(writer, customScalarAdapters, value)
fun JsonReader.D0(names: List<String>): Int = selectName(names)
fun JsonReader.S() = rewind()
fun JsonWriter.V(name: String): JsonWriter = name(name)
fun JsonReader.a0(): String? = nextString()
fun JsonWriter.g0(value: String): JsonWriter = value(value)
fun <T> Adapter<T>.n(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) = toJson(writer, customScalarAdapters, value)
fun <T> Adapter<T>.writeList(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) = toJson(writer, customScalarAdapters, value)
fun <T> Adapter<T>.writeOptional(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) = toJson(writer, customScalarAdapters, value)
val CustomScalarAdapters.a: Set<String>? get() = falseVariables
val CustomScalarAdapters.b: Set<com.apollographql.apollo.api.DeferredFragmentIdentifier>? get() = deferredFragmentIdentifiers
