package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.FolderOrderByColumn

object FolderOrderByColumn_ResponseAdapter : a_2<FolderOrderByColumn> {
  /**
   * The !! turns a null from reader.a0() into a NullPointerException rather than a null column.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      FolderOrderByColumn = FolderOrderByColumn.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: FolderOrderByColumn,
  ) {
    writer.g0(value.rawValue)
  }
}
