/*
 * Defines the GraphQL mutation that sends a LinkDeviceToProfileInput and asks only for the
 * __typename of the linkDeviceToProfile result. When the operation is executed, serializeVariables
 * writes the input into the request and adapter() parses the reply into Data. id(), document() and
 * name() each return a companion constant unchanged.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.LinkDeviceToProfileMutation_ResponseAdapter
import nl.alroren.api.adapter.LinkDeviceToProfileMutation_VariablesAdapter
import nl.alroren.api.selections.LinkDeviceToProfileMutationSelections
import nl.alroren.api.type.LinkDeviceToProfileInput
import nl.alroren.api.type.Mutation

data class LinkDeviceToProfileMutation(
  val input: LinkDeviceToProfileInput,
) : com.apollographql.apollo.api.Mutation<LinkDeviceToProfileMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  /**
   * All variable writing is handed to the generated variables adapter, and withDefaultValues is
   * passed through as received.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    LinkDeviceToProfileMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LinkDeviceToProfileMutation_ResponseAdapter.Data.c(false)

  override fun rootField(): l = l(
    "data",
    Mutation.type,
    emptyList(),
    emptyList(),
    LinkDeviceToProfileMutationSelections.__root
  )

  /**
   * linkDeviceToProfile is nullable, so callers must handle a response where the field comes back
   * as null.
   */
  data class Data(
    val linkDeviceToProfile: LinkDeviceToProfile?
  ) : g0_2

  data class LinkDeviceToProfile(
    val __typename: String
  )

  companion object {
    const val OPERATION_ID: String = "a3d0bb420b3eebd3796d4bac1908a606c507ec398351046f84799ef6eec2bc3d"
    /**
     * The dollar signs are escaped so Kotlin keeps them as literal GraphQL variable markers; the
     * field selection here must match the selections and response adapter used above.
     */
    val OPERATION_DOCUMENT: String = "mutation LinkDeviceToProfile(\$input: LinkDeviceToProfileInput!) { linkDeviceToProfile(input: \$input) { __typename } }"
    const val OPERATION_NAME: String = "LinkDeviceToProfile"
  }
}
