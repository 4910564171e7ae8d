/*
 * Writes the mutation's single variable under the name favoriteRetailers, passing
 * value.favoriteRetailers through the adapter built by c_2.a(c_2.a).
 */
package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.UpdateFavoriteRetailersMutation

object UpdateFavoriteRetailersMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateFavoriteRetailersMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.V("favoriteRetailers")
    c_2.a(c_2.a).B(writer, customScalarAdapters, value.favoriteRetailers)
  }
}
