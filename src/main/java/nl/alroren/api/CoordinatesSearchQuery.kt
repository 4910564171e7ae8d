/*
 * Describes a GraphQL query that sends a postal code as $postalCode and reads back its latitude,
 * longitude and city. Apollo calls id, document and name to identify the request and
 * serializeVariables to write postalCode into the variables JSON. It then uses adapter and
 * rootField to turn the reply into Data.
 */
package nl.alroren.api

import eg.Adapters
import eg.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.OperationData
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.CoordinatesSearchQuery_ResponseAdapter
import nl.alroren.api.adapter.CoordinatesSearchQuery_VariablesAdapter
import nl.alroren.api.selections.CoordinatesSearchQuerySelections
import nl.alroren.api.type.Query

data class CoordinatesSearchQuery(
  val postalCode: String
) : com.apollographql.apollo.api.Query<CoordinatesSearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The reply is parsed through CoordinatesSearchQuery_ResponseAdapter.Data, wrapped by
   * Adapters.obj.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(CoordinatesSearchQuery_ResponseAdapter.Data, false)

  /**
   * The root is a field named data of the schema's Query type, with no arguments or conditions;
   * CoordinatesSearchQuerySelections.__root lists lat, long and city beneath it.
   */
  override fun rootField(): CompiledField = CompiledField(
    "data",
    Query.type,
    emptyList(),
    emptyList(),
    CoordinatesSearchQuerySelections.__root
  )

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The adapter reads postalCode from this and writes it under $postalCode.
    CoordinatesSearchQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * postalCode is nullable, so a null postalCode field in the reply still yields a Data.
   */
  data class Data(
    val postalCode: PostalCode?
  ) : OperationData

  /**
   * Each of lat, long and city is non-null, so a returned postalCode object must carry all three.
   */
  data class PostalCode(
    val lat: Double,
    val long: Double,
    val city: String
  )

  companion object {
    const val OPERATION_ID: String =
        "c4fdb73765dff2c5559dec805888f09c39f554449899b22d004aa79f3d7bfeae"

    const val OPERATION_NAME: String = "CoordinatesSearch"

    /**
     * ${'$'} gives a literal dollar sign, so the text begins query CoordinatesSearch($postalCode:
     * String!).
     */
    val OPERATION_DOCUMENT: String
      get() = "query CoordinatesSearch(${'$'}postalCode: String!) { postalCode(postalCode: ${'$'}postalCode) { lat long city } }"
  }
}
