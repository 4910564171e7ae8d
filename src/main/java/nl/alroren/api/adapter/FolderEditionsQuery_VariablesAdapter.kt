/*
 * Writes the FolderEditionsQuery variables as request JSON. postalCode is written only when it is
 * Optional.Present: an absent value leaves the name out entirely, and a present one goes through
 * the nullable string adapter.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.FolderEditionsQuery

public object FolderEditionsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: FolderEditionsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only variables that were given a value are written.
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters,
          value.postalCode)
    }
  }
}
