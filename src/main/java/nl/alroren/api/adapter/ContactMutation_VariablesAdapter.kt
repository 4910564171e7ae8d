package nl.alroren.api.adapter

import eg.c_2
import eg.r_2
import ig.h_2
import nl.alroren.api.ContactMutation
import nl.alroren.api.type.adapter.ContactInput_InputAdapter

object ContactMutation_VariablesAdapter {
  fun serializeVariables(writer: h_2, value: ContactMutation, customScalarAdapters: r_2,
      withDefaultValues: Boolean) {
    // contact is the only variable and is written on every call, with no optional branch.
    writer.V("contact")
    c_2.c(ContactInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.contact)
  }
}
