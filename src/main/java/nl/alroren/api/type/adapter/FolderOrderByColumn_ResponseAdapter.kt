/*
 * Maps the FolderOrderByColumn enum to and from JSON through rawValue, using
 * FolderOrderByColumn.safeValueOf on read and writer.g0 on write.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.FolderOrderByColumn

object FolderOrderByColumn_ResponseAdapter : Adapter<FolderOrderByColumn> {
  /**
   * If reader.a0 returns null, !! throws NullPointerException and no FolderOrderByColumn is built.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FolderOrderByColumn = FolderOrderByColumn.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FolderOrderByColumn,
  ) {
    writer.g0(value.rawValue)
  }
}
