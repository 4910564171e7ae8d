/*
 * Writes the contact mutation's one variable, contact, by passing value.contact through
 * ContactInput_InputAdapter wrapped by c_2.c with false. Nothing here is optional, so the key is
 * always written.
 */
package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.ContactMutation
import nl.alroren.api.type.adapter.ContactInput_InputAdapter

object ContactMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: ContactMutation, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    writer.V("contact")
    c_2.c(ContactInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.contact)
  }
}
