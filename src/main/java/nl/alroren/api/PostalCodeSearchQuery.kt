/*
 * Describes a GraphQL query that looks up a postal code and city from a latitude and longitude
 * pair. Both coordinates are required Double values, matching the non-null Float variables in the
 * operation text. The query's name, id and text come from companion constants, the generated
 * variables adapter writes the variables, and the response adapter reads the response into Data.
 */
package nl.alroren.api

import apiclient.Adapters
import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import apiclient.OperationData
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.PostalCodeSearchQuery_ResponseAdapter
import nl.alroren.api.adapter.PostalCodeSearchQuery_VariablesAdapter
import nl.alroren.api.selections.PostalCodeSearchQuerySelections
import nl.alroren.api.type.Query
import schema.RootTypes

data class PostalCodeSearchQuery(
  public val lat: Double,
  public val long: Double,
) : com.apollographql.apollo.api.Query<PostalCodeSearchQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun adapter(): Adapter<Data> =
      Adapters.objectAdapter(PostalCodeSearchQuery_ResponseAdapter.Data, false)

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    PostalCodeSearchQuery_VariablesAdapter.serializeVariables(
        writer, this, customScalarAdapters,
        withDefaultValues)
  }

  // Root "data" field of the Query type, without conditions or arguments
  override fun rootField(): CompiledField {
    val __data = RootTypes.rootType(Query, "data", "name", "type")

    return CompiledField(
      "data",
      __data,
      emptyList(),
      emptyList(),
      PostalCodeSearchQuerySelections.__root
    )
  }

  /**
   * postalCodeSearch is nullable, so callers must handle a null result, but postalCode and city
   * are non-null whenever it is present.
   */
  public data class Data(
    public val postalCodeSearch: PostalCodeSearch?,
  ) : OperationData

  public data class PostalCodeSearch(
    public val postalCode: String,
    public val city: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "d245faa32805fa23cd5978c5c20b58ee8e3cfdcc9def4325e4c97479d37a93e5"

    /**
     * The text is rebuilt on each access, and ${'$'} gives the literal dollar signs of the lat and
     * long variables.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query PostalCodeSearch(${'$'}lat: Float!, ${'$'}long: Float!) { postalCodeSearch(lat: ${'$'}lat, long: ${'$'}long) { postalCode city } }"

    public const val OPERATION_NAME: String = "PostalCodeSearch"
  }
}
