package nl.alroren.api.adapter

import graphql.Adapters
import graphql.CustomScalarAdapters
import graphql.OptionalListInput
import json.JsonWriter
import nl.alroren.api.DisplayProductCategoriesSearchQuery

public object DisplayProductCategoriesSearchQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: DisplayProductCategoriesSearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // A query that is not an OptionalListInput is left out entirely, and no "query" key is
    // written.
    if (value.query is OptionalListInput) {
      writer.name("query")
      Adapters.optional(Adapters.queryAdapter)
              .toJson(
          writer,
          customScalarAdapters,
          value.query as OptionalListInput
      )
    }
    // The same rule applies to first: it is written only when it is an OptionalListInput.
    if (value.first is OptionalListInput) {
      writer.name("first")
      Adapters.optional(Adapters.firstAdapter)
              .toJson(
          writer,
          customScalarAdapters,
          value.first as OptionalListInput
      )
    }
  }
}
