package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.FolderOrderBy

object FolderOrderBy_InputAdapter : a_2<FolderOrderBy> {
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      FolderOrderBy = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: FolderOrderBy,
  ) {
    writer.V("prop")
    FolderOrderByColumn_ResponseAdapter.toJson(writer, customScalarAdapters, value.prop)
    writer.V("direction")
    SortOrder_ResponseAdapter.toJson(writer, customScalarAdapters, value.direction)
  }
}
