/*
 * Serializes FolderHistory in the input direction only, as fromJson always throws
 * IllegalStateException. The four id fields go through c_2.a in a fixed order, and openedAt comes
 * last.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.FolderHistory

object FolderHistory_InputAdapter : Adapter<FolderHistory> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FolderHistory = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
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
    // openedAt bypasses every adapter: its toString result goes straight to writer.g0, so its text
    // form depends only on that type's toString, not on customScalarAdapters.
    writer.V("openedAt")
    // The timestamp is written in its ISO-8601 string form
    writer.g0(value.openedAt.toString())
  }
}
