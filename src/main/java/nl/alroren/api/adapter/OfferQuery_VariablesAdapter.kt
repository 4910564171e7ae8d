/*
 * Writes an OfferQuery's one variable, offerId, as a string field of a JSON writer.
 */
package nl.alroren.api.adapter

import eg.Adapters.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.OfferQuery

object OfferQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: OfferQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Key first; StringAdapter then writes the offer id text.
    writer.name("offerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.offerId)
  }
}
