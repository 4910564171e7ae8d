/*
 * Writes a RemoveLoyaltyCardMutation's one variable, id, as a string field of a JSON writer.
 */
package nl.alroren.api.adapter

import eg.Adapters.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RemoveLoyaltyCardMutation

object RemoveLoyaltyCardMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: RemoveLoyaltyCardMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Key first; StringAdapter then writes the id as a JSON string.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
