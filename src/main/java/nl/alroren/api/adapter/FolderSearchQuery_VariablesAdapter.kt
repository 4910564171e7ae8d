/*
 * Writes the FolderSearchQuery variables as JSON: search text, paging cursor, page size, postal
 * code, option filters and sort order. Each variable is checked on its own. Optional.Absent values
 * are left out of the output, and only Present ones are named and encoded.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.FolderSearchQuery
import nl.alroren.api.type.adapter.FolderOptionFilter_InputAdapter
import nl.alroren.api.type.adapter.FolderOrderBy_InputAdapter

public object FolderSearchQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: FolderSearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only variables that were given a value are written.
    if (value.query is Optional.Present) {
      writer.name("query")
      Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.query)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.after)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      // first uses the non-nullable IntAdapter inside optional, unlike the string variables, which
      // use NullableStringAdapter, so a present page size is written as a plain number.
      Adapters.optional(Adapters.IntAdapter).toJson(writer, customScalarAdapters, value.first)
    }
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters,
          value.postalCode)
    }
    if (value.optionFilters is Optional.Present) {
      writer.name("optionFilters")
      // optionFilters and orderBy go through nullable(list(obj(...))), so a present value may be a
      // null list or a list whose items are written by their input adapters.
      Adapters.optional(Adapters.nullable(Adapters.list(Adapters.obj(FolderOptionFilter_InputAdapter,
          false)))).toJson(writer, customScalarAdapters, value.optionFilters)
    }
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      Adapters.optional(Adapters.nullable(Adapters.list(Adapters.obj(FolderOrderBy_InputAdapter,
          false)))).toJson(writer, customScalarAdapters, value.orderBy)
    }
  }
}
