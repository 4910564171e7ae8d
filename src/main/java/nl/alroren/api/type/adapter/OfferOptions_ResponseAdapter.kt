/*
 * Converts OfferOptions enum values to and from JSON. toJson passes value.rawValue to writer.g0,
 * and fromJson hands the result of reader.a0() to OfferOptions.safeValueOf. Unlike the input
 * adapters, this one works in both directions.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.OfferOptions

object OfferOptions_ResponseAdapter : Adapter<OfferOptions> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferOptions
  ) {
    writer.g0(value.rawValue)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferOptions = OfferOptions.safeValueOf(reader.a0()!!)
}
