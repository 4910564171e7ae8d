package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.FolderOptionFilter

object FolderOptionFilter_InputAdapter : a_2<FolderOptionFilter> {
  /**
   * Only toJson is usable; fromJson always throws IllegalStateException.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      FolderOptionFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: FolderOptionFilter,
  ) {
    writer.V("entity")
    c_2.a.toJson(writer, customScalarAdapters, value.entity)
    writer.V("property")
    // property goes through the enum adapter, so it is sent as its rawValue string.
    FolderEditionOptions_ResponseAdapter.toJson(writer, customScalarAdapters, value.property)
    writer.V("value")
    c_2.a.toJson(writer, customScalarAdapters, value.value)
  }
}
