package nl.alroren.api.adapter

import graphql.Adapters
import graphql.CustomScalarAdapters
import graphql.OptionalPresent
import json.JsonWriter
import nl.alroren.api.OffersSearchShortQuery
import nl.alroren.api.type.adapter.OfferOptionFilter_InputAdapter
import nl.alroren.api.type.adapter.OfferOrderBy_InputAdapter

/**
 * Writes only the variables whose value is OptionalPresent; absent ones are left out of the JSON
 * entirely.
 */
object OffersSearchShortQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: OffersSearchShortQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    if (value.query is OptionalPresent) {
      writer.name("query")
      // The name is written before the nullable value, so a present null is sent explicitly,
      // unlike an omitted variable.
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.query)
    }
    if (value.optionFilters is OptionalPresent) {
      writer.name("optionFilters")
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.obj(OfferOptionFilter_InputAdapter, false)))).toJson(writer, customScalarAdapters, value.optionFilters)
    }
    if (value.postalCode is OptionalPresent) {
      writer.name("postalCode")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.postalCode)
    }
    if (value.orderBy is OptionalPresent) {
      writer.name("orderBy")
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.obj(OfferOrderBy_InputAdapter, false)))).toJson(writer, customScalarAdapters, value.orderBy)
    }
    // No range check is made here, so any Int, including zero or a negative number, is sent as
    // given.
    if (value.first is OptionalPresent) {
      writer.name("first")
      Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is OptionalPresent) {
      writer.name("after")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.after)
    }
  }
}
