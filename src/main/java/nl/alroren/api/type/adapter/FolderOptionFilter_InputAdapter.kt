/*
 * Serializes FolderOptionFilter for requests only; fromJson always throws IllegalStateException.
 * The entity, property and value keys are all handled on every call, with property delegated to
 * the FolderEditionOptions enum adapter.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.FolderOptionFilter

object FolderOptionFilter_InputAdapter : Adapter<FolderOptionFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FolderOptionFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FolderOptionFilter,
  ) {
    writer.V("entity")
    c_2.a.toJson(writer, customScalarAdapters, value.entity)
    writer.V("property")
    // property is an enum, so FolderEditionOptions_ResponseAdapter.toJson hands its rawValue to
    // writer.g0.
    FolderEditionOptions_ResponseAdapter.toJson(writer, customScalarAdapters, value.property)
    writer.V("value")
    c_2.a.toJson(writer, customScalarAdapters, value.value)
  }
}
