/*
 * Writes the variables of a FolderEditionQuery as JSON name/value pairs: editionId every time,
 * then postalCode only when it is present. It opens and closes no object, so the caller must
 * already have begun the enclosing variables object.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.FolderEditionQuery

public object FolderEditionQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: FolderEditionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("editionId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.editionId)
    // postalCode is written only when it is an Optional.Present. Otherwise the key is omitted.
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      Adapters.optional(Adapters.queryAdapter)
              .toJson(
          writer,
          customScalarAdapters,
          value.postalCode
      )
    }
  }
}
