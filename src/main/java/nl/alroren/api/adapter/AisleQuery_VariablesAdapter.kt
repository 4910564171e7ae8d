/*
 * Writes an AisleQuery's single variable, aisleId, into a JSON writer as a string field.
 */
package nl.alroren.api.adapter

import eg.Adapters.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.AisleQuery

object AisleQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: AisleQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Key first, then the string adapter writes its paired value.
    writer.name("aisleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.aisleId)
  }
}
