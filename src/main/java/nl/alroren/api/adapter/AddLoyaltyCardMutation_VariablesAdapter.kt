package nl.alroren.api.adapter

import eg.c_2
import eg.r_2
import ig.h_2
import nl.alroren.api.AddLoyaltyCardMutation
import nl.alroren.api.type.adapter.LoyaltyCardInput_InputAdapter

object AddLoyaltyCardMutation_VariablesAdapter {
  fun serializeVariables(writer: h_2, value: AddLoyaltyCardMutation, customScalarAdapters: r_2,
      withDefaultValues: Boolean) {
    // input is the only variable. It is always written, with no absence check like the one used
    // for retailer.
    writer.V("input")
    c_2.c(LoyaltyCardInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
