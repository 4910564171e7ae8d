/*
 * Converts SortOrder values to and from JSON by their rawValue. toJson passes it to writer.g0, and
 * fromJson passes the result of reader.a0() to SortOrder.safeValueOf.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.SortOrder

object SortOrder_ResponseAdapter : Adapter<SortOrder> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortOrder
  ) {
    writer.g0(value.rawValue)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortOrder =
      SortOrder.safeValueOf(reader.a0()!!)
}
