/*
 * Writes the variables of OffersSearchShortQuery as JSON name and value pairs in a fixed order:
 * query, optionFilters, postalCode, orderBy, first and after. Each element of the two list
 * variables is written through the OfferOptionFilter or OfferOrderBy input adapter, and the
 * remaining variables are written as nullable strings or a nullable int.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.OffersSearchShortQuery
import nl.alroren.api.type.adapter.OfferOptionFilter_InputAdapter
import nl.alroren.api.type.adapter.OfferOrderBy_InputAdapter

/**
 * Writes only the variables whose value is Optional.Present; absent ones are left out of the JSON
 * entirely.
 */
object OffersSearchShortQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: OffersSearchShortQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The check looks only at the Optional wrapper, so Optional.Present(null) still writes the
    // name and passes the null on to the value adapter, while Optional.Absent writes nothing. For
    // example, query = Present("bike") with first = Absent gives a "query" entry and no "first"
    // entry.
    if (value.query is Optional.Present) {
      writer.name("query")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.query)
    }
    if (value.optionFilters is Optional.Present) {
      writer.name("optionFilters")
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.obj(OfferOptionFilter_InputAdapter, false)))).toJson(writer, customScalarAdapters, value.optionFilters)
    }
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.postalCode)
    }
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.obj(OfferOrderBy_InputAdapter, false)))).toJson(writer, customScalarAdapters, value.orderBy)
    }
    if (value.first is Optional.Present) {
      writer.name("first")
      Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.after)
    }
  }
}
