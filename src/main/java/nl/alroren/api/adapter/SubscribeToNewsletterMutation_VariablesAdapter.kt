/*
 * Writes the three variables of SubscribeToNewsletterMutation as named JSON fields in a fixed
 * order (email, newsletterId and options), each name followed by its value from the mutation.
 */
package nl.alroren.api.adapter

import eg.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.SubscribeToNewsletterMutation
import nl.alroren.api.type.adapter.SubscribeOptions_InputAdapter

public object SubscribeToNewsletterMutation_VariablesAdapter {

  public fun serializeVariables(writer: JsonWriter, value: SubscribeToNewsletterMutation,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("email")
    Adapters.e.toJson(writer, customScalarAdapters, value.email)

    writer.name("newsletterId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.newsletterId)

    // options is written by SubscribeOptions_InputAdapter through the same Adapters.obj wrapper
    // the response adapters use.
    writer.name("options")
    Adapters.obj(SubscribeOptions_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.options)
  }
}
