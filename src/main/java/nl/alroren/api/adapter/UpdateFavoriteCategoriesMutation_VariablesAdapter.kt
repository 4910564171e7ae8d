/*
 * Serializes the variables of UpdateFavoriteCategoriesMutation: one list, written element by
 * element with ProductCategorySubscriptionInput_InputAdapter.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

import com.apollographql.apollo.api.json.JsonWriter

import nl.alroren.api.UpdateFavoriteCategoriesMutation
import nl.alroren.api.type.adapter.ProductCategorySubscriptionInput_InputAdapter

public object UpdateFavoriteCategoriesMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateFavoriteCategoriesMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The key written here is updateProductCategorySubscriptionsSubscriptions2, the same name as
    // the value field read on the next line, not the shorter response field name.
    writer.name("updateProductCategorySubscriptionsSubscriptions2")
    Adapters.list(Adapters.obj(ProductCategorySubscriptionInput_InputAdapter, false)).toJson(writer,
        customScalarAdapters, value.updateProductCategorySubscriptionsSubscriptions2)
  }
}
