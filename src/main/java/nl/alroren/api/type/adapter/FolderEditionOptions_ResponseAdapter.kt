/*
 * Maps the FolderEditionOptions enum by rawValue; besides response use,
 * FolderOptionFilter_InputAdapter calls its toJson for the property field.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.FolderEditionOptions

object FolderEditionOptions_ResponseAdapter : Adapter<FolderEditionOptions> {
  /**
   * The !! turns a null from reader.a0 into a NullPointerException before safeValueOf sees it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FolderEditionOptions = FolderEditionOptions.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FolderEditionOptions,
  ) {
    writer.g0(value.rawValue)
  }
}
