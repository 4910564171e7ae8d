package nl.alroren.api.adapter

import eg.c_2
import eg.r_2
import ig.h_2
import nl.alroren.api.UpdateFavoriteRetailersMutation

object UpdateFavoriteRetailersMutation_VariablesAdapter {
  fun serializeVariables(
    writer: h_2,
    `value`: UpdateFavoriteRetailersMutation,
    customScalarAdapters: r_2,
    withDefaultValues: Boolean,
  ) {
    // This is the only variable written, and its key must match the variable name declared in the
    // mutation.
    writer.V("favoriteRetailers")
    c_2.a(c_2.a).B(writer, customScalarAdapters, value.favoriteRetailers)
  }
}
