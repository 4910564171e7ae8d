/*
 * Writes the mutation's single input variable by passing value.input through
 * LoyaltyCardInput_InputAdapter wrapped by c_2.c with false, the same wrapping the response
 * adapters use for objects.
 */
package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.AddLoyaltyCardMutation
import nl.alroren.api.type.adapter.LoyaltyCardInput_InputAdapter

object AddLoyaltyCardMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: AddLoyaltyCardMutation, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.V("input")
    c_2.c(LoyaltyCardInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
