/*
 * Serializes an OfferOptionFilter whose three fields are always written in the order entity,
 * property, value. The enum property is delegated to OfferOptions_ResponseAdapter, and the other
 * two fields go through c_2.a. fromJson always throws, so a filter can only be written.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.OfferOptionFilter

object OfferOptionFilter_InputAdapter : Adapter<OfferOptionFilter> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferOptionFilter
  ) {
    writer.V("entity")
    c_2.a.toJson(writer, customScalarAdapters, value.entity)
    writer.V("property")
    // property is serialized through OfferOptions_ResponseAdapter, so any change to how
    // OfferOptions is written also changes this filter's output.
    OfferOptions_ResponseAdapter.toJson(writer, customScalarAdapters, value.property)
    writer.V("value")
    c_2.a.toJson(writer, customScalarAdapters, value.value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferOptionFilter {
    throw IllegalStateException("Input type used in output position")
  }
}
