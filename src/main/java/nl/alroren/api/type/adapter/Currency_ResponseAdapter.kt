/*
 * Maps Currency to and from JSON by its rawValue: fromJson feeds reader.a0's result to
 * Currency.safeValueOf, and toJson passes value.rawValue to writer.g0.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.Currency

object Currency_ResponseAdapter : Adapter<Currency> {
  /**
   * A null from reader.a0 makes !! throw NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Currency =
      Currency.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Currency,
  ) {
    writer.g0(value.rawValue)
  }
}
