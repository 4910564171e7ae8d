/*
 * Writes a FolderOrderBy input as its prop column, then its sort direction, each handed to the
 * adapter of that field's type.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.FolderOrderBy

object FolderOrderBy_InputAdapter : Adapter<FolderOrderBy> {
  /**
   * Input objects are only ever sent, so reading one from a response throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FolderOrderBy = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FolderOrderBy,
  ) {
    writer.V("prop")
    FolderOrderByColumn_ResponseAdapter.toJson(writer, customScalarAdapters, value.prop)
    writer.V("direction")
    SortOrder_ResponseAdapter.toJson(writer, customScalarAdapters, value.direction)
  }
}
