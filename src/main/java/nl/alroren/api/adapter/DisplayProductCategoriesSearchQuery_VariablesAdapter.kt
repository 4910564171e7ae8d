package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.DisplayProductCategoriesSearchQuery

public object DisplayProductCategoriesSearchQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: DisplayProductCategoriesSearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // A query that is not an Optional.Present is left out entirely, and no "query" key is
    // written.
    if (value.query is Optional.Present) {
      writer.name("query")
      Adapters.optional(Adapters.queryAdapter)
              .toJson(
          writer,
          customScalarAdapters,
          value.query
      )
    }
    // The same rule applies to first: it is written only when it is an Optional.Present.
    if (value.first is Optional.Present) {
      writer.name("first")
      Adapters.optional(Adapters.firstAdapter)
              .toJson(
          writer,
          customScalarAdapters,
          value.first
      )
    }
  }
}
