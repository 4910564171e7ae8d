/*
 * Writes the variables of OffersSearchQuery as JSON fields, each of them optional. A field is
 * written only when its Optional is Present, so a query with every variable Absent writes no
 * fields at all. The filter and ordering lists are written element by element through their input
 * adapters, and any Present value may itself be null.
 */
package nl.alroren.api.adapter

import eg.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.OffersSearchQuery
import nl.alroren.api.type.adapter.OfferOptionFilter_InputAdapter
import nl.alroren.api.type.adapter.OfferOrderBy_InputAdapter

object OffersSearchQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: OffersSearchQuery,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Example: query = Optional.Present(null) writes "query": null, while Optional.Absent leaves
    // the key out.
    if (value.query is Optional.Present) {
      writer.name("query")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.query)
    }
    if (value.optionFilters is Optional.Present) {
      writer.name("optionFilters")
      // The nullable wrapper lets a Present null list be written as null; otherwise each filter is
      // written by OfferOptionFilter_InputAdapter in list order.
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
    if (value.offset is Optional.Present) {
      writer.name("offset")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.offset)
    }
  }
}
