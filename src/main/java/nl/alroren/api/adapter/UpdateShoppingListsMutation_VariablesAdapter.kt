/*
 * Writes the mutation's one variable: the JSON name is shoppingLists, and value.shoppingLists goes
 * through OfferListInput_InputAdapter wrapped in c_2.c and c_2.a. This is the same wrapping the
 * response adapter uses for its OfferList list.
 */
package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.UpdateShoppingListsMutation
import nl.alroren.api.type.adapter.OfferListInput_InputAdapter

object UpdateShoppingListsMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateShoppingListsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.V("shoppingLists")
    c_2.a(c_2.c(OfferListInput_InputAdapter,
        false)).B(writer, customScalarAdapters, value.shoppingLists)
  }
}
