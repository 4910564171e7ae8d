/*
 * Writes a FolderDetailsQuery's one variable, versionId, as a string field of a JSON writer.
 */
package nl.alroren.api.adapter

import eg.Adapters.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.FolderDetailsQuery

object FolderDetailsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: FolderDetailsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Key first, then StringAdapter writes the version id text as its value.
    writer.name("versionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.versionId)
  }
}
