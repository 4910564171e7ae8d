/*
 * Writes a TagSearchQuery's one variable, query, as a string field of a JSON writer.
 */
package nl.alroren.api.adapter

import eg.Adapters.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.TagSearchQuery

object TagSearchQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: TagSearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Key first; StringAdapter then writes the query text.
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
  }
}
