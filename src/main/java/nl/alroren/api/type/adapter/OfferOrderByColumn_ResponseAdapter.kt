/*
 * Converts OfferOrderByColumn values to and from JSON through their rawValue. toJson passes that
 * value to writer.g0, and fromJson passes the result of reader.a0() to
 * OfferOrderByColumn.safeValueOf.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.OfferOrderByColumn

object OfferOrderByColumn_ResponseAdapter : Adapter<OfferOrderByColumn> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferOrderByColumn
  ) {
    writer.g0(value.rawValue)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferOrderByColumn = OfferOrderByColumn.safeValueOf(reader.a0()!!)
}
