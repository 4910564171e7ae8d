/*
 * Writes the three variables of an UnsubscribeFromNewsletterMutation as named JSON fields in a
 * fixed order (email, newsletterId, options), each through its own adapter from Adapters.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

import com.apollographql.apollo.api.json.JsonWriter

import nl.alroren.api.UnsubscribeFromNewsletterMutation
import nl.alroren.api.type.adapter.SubscribeOptions_InputAdapter

public object UnsubscribeFromNewsletterMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UnsubscribeFromNewsletterMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("email")
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("newsletterId")
    Adapters.a.toJson(writer, customScalarAdapters, value.newsletterId)
    writer.name("options")
    // The options value goes through SubscribeOptions_InputAdapter wrapped by Adapters.obj, so
    // that input adapter writes its inner fields, not this method.
    Adapters.obj(SubscribeOptions_InputAdapter, false).toJson(writer, customScalarAdapters, value.options)
  }
}
