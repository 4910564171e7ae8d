package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.OfferOptionFilter

object OfferOptionFilter_InputAdapter : a_2<OfferOptionFilter> {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: OfferOptionFilter
  ) {
    writer.V("entity")
    c_2.a.toJson(writer, customScalarAdapters, value.entity)
    writer.V("property")
    // The property goes through OfferOptions_ResponseAdapter, so it is written as its raw string
    // value.
    OfferOptions_ResponseAdapter.toJson(writer, customScalarAdapters, value.property)
    writer.V("value")
    c_2.a.toJson(writer, customScalarAdapters, value.value)
  }

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      OfferOptionFilter {
    // Reading always throws.
    throw IllegalStateException("Input type used in output position")
  }
}
