package nl.alroren.api.adapter

import eg.Adapters.StringAdapter
import eg.CustomScalarAdapters
import ig.JsonWriter
import nl.alroren.api.TagSearchQuery

object TagSearchQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: TagSearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
  }
}
