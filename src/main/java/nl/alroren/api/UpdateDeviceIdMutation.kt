/*
 * Defines a GraphQL mutation that sends an UpdateDeviceInput and reads back the device's
 * userProfileId. The companion constants supply the request text, name and identifier.
 * serializeVariables() writes the input, and adapter() with rootField() turns the reply into the
 * nested Data, UpdateDevice and Device classes.
 */
package nl.alroren.api

import graphql.Adapters
import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import graphql.OperationData
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.UpdateDeviceIdMutation_ResponseAdapter
import nl.alroren.api.adapter.UpdateDeviceIdMutation_VariablesAdapter
import nl.alroren.api.selections.UpdateDeviceIdMutationSelections
import nl.alroren.api.type.Mutation
import nl.alroren.api.type.UpdateDeviceInput

data class UpdateDeviceIdMutation(
  val input: UpdateDeviceInput,
) : com.apollographql.apollo.api.Mutation<UpdateDeviceIdMutation.Data> {
  /**
   * Wraps the generated response adapter for Data.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(UpdateDeviceIdMutation_ResponseAdapter.Data,
      false)

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * No arguments are listed here because the input travels as a variable, not inline.
   */
  override fun rootField(): CompiledField {
    val __type = Mutation.type
    val __selections = UpdateDeviceIdMutationSelections.__root
    return CompiledField(
      name="data",
      type = __type,
                   arguments = emptyList() , 
                   directives = emptyList() , 
                   selections = __selections
    )
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this so that the variables adapter can read the input property.
    UpdateDeviceIdMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Every level is nullable, so read it as data.updateDevice?.device?.userProfileId.
   */
  data class Data(
    val updateDevice: UpdateDevice?,
  ) : OperationData

  data class UpdateDevice(
    val device: Device?,
  )

  data class Device(
    val userProfileId: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "ea2b98d36955bfd277ecb165aa80123091b004d1a416bac07eaed3ca1c2e4895"

    /**
     * ${'$'} yields a literal dollar sign, so ${'$'}input appears as $input in the text that is
     * sent.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateDeviceId(${'$'}input: UpdateDeviceInput!) { updateDevice(input: ${'$'}input) { device { userProfileId } } }"

    const val OPERATION_NAME: String = "UpdateDeviceId"
  }
}
