/*
 * Describes one GraphQL mutation that sends a ContactInput as the $contact variable and expects
 * back a contact object with a status string. The Apollo runtime uses id, document and name to
 * identify the request, serializeVariables to write the input, and adapter with rootField to read
 * the reply into Data.
 */
package nl.alroren.api

import eg.Adapters
import eg.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.OperationData
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.ContactMutation_ResponseAdapter
import nl.alroren.api.adapter.ContactMutation_VariablesAdapter
import nl.alroren.api.selections.ContactMutationSelections
import nl.alroren.api.type.ContactInput
import nl.alroren.api.type.Mutation

data class ContactMutation(
  val contact: ContactInput
) : com.apollographql.apollo.api.Mutation<ContactMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = Adapters.obj(ContactMutation_ResponseAdapter.Data, false)

  /**
   * The root field is named data and typed as the schema's Mutation, with no arguments or
   * conditions; its nested selections come from ContactMutationSelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField(
    "data",
    Mutation.type,
    emptyList(),
    emptyList(),
    ContactMutationSelections.__root
  )

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passing this lets the adapter read the contact property and write it as $contact.
    ContactMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Because contact is nullable, a reply whose contact field is null still yields a Data.
   */
  data class Data(
    val contact: Contact?
  ) : OperationData

  data class Contact(
    val status: String
  )

  companion object {
    const val OPERATION_ID: String =
        "200db6017884bac1cfd4314b6a27a0e77dc3bac122aba9600f545e3b837abb34"

    const val OPERATION_NAME: String = "Contact"

    /**
     * ${'$'} yields a literal dollar sign, so the text reads mutation Contact($contact:
     * ContactInput!) { ... }.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation Contact(${'$'}contact: ContactInput!) { contact(contact: ${'$'}contact) { status } }"
  }
}
