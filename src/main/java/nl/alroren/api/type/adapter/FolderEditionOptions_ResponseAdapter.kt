package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.FolderEditionOptions

/**
 * FolderOptionFilter_InputAdapter also calls this adapter to write its property field.
 */
object FolderEditionOptions_ResponseAdapter : a_2<FolderEditionOptions> {
  /**
   * A null from reader.a0() fails at the !! with NullPointerException.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      FolderEditionOptions = FolderEditionOptions.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: FolderEditionOptions,
  ) {
    writer.g0(value.rawValue)
  }
}
