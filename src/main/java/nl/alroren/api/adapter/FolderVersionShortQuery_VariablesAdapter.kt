package nl.alroren.api.adapter

import eg.Adapters.StringAdapter
import eg.CustomScalarAdapters
import ig.JsonWriter
import nl.alroren.api.FolderVersionShortQuery

object FolderVersionShortQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: FolderVersionShortQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("versionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.versionId)
  }
}
