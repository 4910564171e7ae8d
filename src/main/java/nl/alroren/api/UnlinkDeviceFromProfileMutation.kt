/*
 * Represents the UnlinkDeviceFromProfile GraphQL mutation for an Apollo client. The instance holds
 * the input variable, and the companion holds the fixed ID, text and name that id, document and
 * name return. Generated adapters write the variables and read the reply into Data under a root
 * field named data.
 */
package nl.alroren.api

import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import graphql.OperationData
import graphql.obj
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.UnlinkDeviceFromProfileMutation_ResponseAdapter
import nl.alroren.api.adapter.UnlinkDeviceFromProfileMutation_VariablesAdapter
import nl.alroren.api.selections.UnlinkDeviceFromProfileMutationSelections
import nl.alroren.api.type.LinkDeviceToProfileInput
import nl.alroren.api.type.Mutation

public data class UnlinkDeviceFromProfileMutation(
  public val `input`: LinkDeviceToProfileInput,
) : com.apollographql.apollo.api.Mutation<UnlinkDeviceFromProfileMutation.Data> {
  /**
   * The field is nullable, so a reply whose unlinkDeviceFromProfile is null still yields a Data;
   * otherwise only __typename is read.
   */
  public data class Data(
    public val unlinkDeviceFromProfile: UnlinkDeviceFromProfile?,
  ) : OperationData

  public data class UnlinkDeviceFromProfile(
    public val __typename: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "14f9debad8b5b82ff240778aa257e3a00aeff4bd6dc8c55e12e836dcb7550270"

    /**
     * This is a getter, so the string is built on each read; ${'$'} is a literal dollar sign in
     * Kotlin, giving the GraphQL variable $input.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation UnlinkDeviceFromProfile(${'$'}input: LinkDeviceToProfileInput!) { unlinkDeviceFromProfile(input: ${'$'}input) { __typename } }"

    public const val OPERATION_NAME: String = "UnlinkDeviceFromProfile"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this, so the adapter writes this instance's input property as the input variable.
    UnlinkDeviceFromProfileMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      UnlinkDeviceFromProfileMutation_ResponseAdapter.Data.obj(false)

  /**
   * Roots parsing at a field named data of the schema's Mutation type, with two empty lists and
   * the generated selection tree.
   */
  override fun rootField(): CompiledField = CompiledField(
    "data",
    Mutation.type,
    emptyList(),
    emptyList(),
    UnlinkDeviceFromProfileMutationSelections.__root
  )
}
