package nl.alroren.api.adapter

import eg.Adapters.StringAdapter
import eg.CustomScalarAdapters
import ig.JsonWriter
import nl.alroren.api.RemoveLoyaltyCardMutation

object RemoveLoyaltyCardMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: RemoveLoyaltyCardMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
