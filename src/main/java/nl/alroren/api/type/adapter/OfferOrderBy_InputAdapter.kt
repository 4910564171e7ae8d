package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.OfferOrderBy

object OfferOrderBy_InputAdapter : a_2<OfferOrderBy> {
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      OfferOrderBy = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: OfferOrderBy,
  ) {
    writer.V("prop")
    OfferOrderByColumn_ResponseAdapter.toJson(writer, customScalarAdapters, value.prop)
    writer.V("direction")
    SortOrder_ResponseAdapter.toJson(writer, customScalarAdapters, value.direction)
  }
}
