package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.OfferOptions

object OfferOptions_ResponseAdapter : a_2<OfferOptions> {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: OfferOptions
  ) {
    writer.g0(value.rawValue)
  }

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      OfferOptions = OfferOptions.safeValueOf(reader.a0()!!)
}
