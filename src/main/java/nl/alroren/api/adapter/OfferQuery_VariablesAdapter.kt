package nl.alroren.api.adapter

import eg.Adapters.StringAdapter
import eg.CustomScalarAdapters
import ig.JsonWriter
import nl.alroren.api.OfferQuery

object OfferQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: OfferQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
  }
}
