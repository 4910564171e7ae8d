package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.RetailerCategoryOrderByColumn

object RetailerCategoryOrderByColumn_ResponseAdapter :
    a_2<RetailerCategoryOrderByColumn> {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: RetailerCategoryOrderByColumn
  ) {
    writer.g0(value.rawValue)
  }

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      RetailerCategoryOrderByColumn = RetailerCategoryOrderByColumn.safeValueOf(reader.a0()!!)
}
