package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.OfferOrderByColumn

object OfferOrderByColumn_ResponseAdapter : a_2<OfferOrderByColumn> {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: OfferOrderByColumn
  ) {
    writer.g0(value.rawValue)
  }

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      OfferOrderByColumn = OfferOrderByColumn.safeValueOf(reader.a0()!!)
}
