/*
 * Serializes the subscriptions variable of UpdateFavoriteBrandsMutation as a JSON list and writes
 * each element with BrandSubscriptionInput_InputAdapter.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

import com.apollographql.apollo.api.json.JsonWriter

import nl.alroren.api.UpdateFavoriteBrandsMutation
import nl.alroren.api.type.adapter.BrandSubscriptionInput_InputAdapter

public object UpdateFavoriteBrandsMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateFavoriteBrandsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("subscriptions")
    // Adapters.list wraps the element adapter, so a list of two inputs becomes a two-element array
    // under subscriptions.
    Adapters.list(Adapters.obj(BrandSubscriptionInput_InputAdapter, false)).toJson(writer,
        customScalarAdapters, value.subscriptions)
  }
}
