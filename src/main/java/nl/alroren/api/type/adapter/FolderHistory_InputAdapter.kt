package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.FolderHistory

object FolderHistory_InputAdapter : a_2<FolderHistory> {
  /**
   * Reading always throws, so this adapter serves requests only.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      FolderHistory = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: FolderHistory,
  ) {
    writer.V("folderEditionId")
    c_2.a.toJson(writer, customScalarAdapters, value.folderEditionId)
    writer.V("folderVersionId")
    c_2.a.toJson(writer, customScalarAdapters, value.folderVersionId)
    writer.V("retailerId")
    c_2.a.toJson(writer, customScalarAdapters, value.retailerId)
    writer.V("categoryId")
    c_2.a.toJson(writer, customScalarAdapters, value.categoryId)
    // None of these fields is conditional; every key, openedAt included, is always written.
    writer.V("openedAt")
    // The timestamp is written in its ISO-8601 string form
    writer.g0(value.openedAt.toString())
  }
}
