/*
 * Describes a GraphQL query that searches offers and returns only the id of each result node, with
 * optional text, filter, postal code, ordering and cursor-paging variables. The operation's text,
 * name and id come from companion constants, while writing variables and reading the response are
 * handed to the generated variables and response adapters. A response is read into the nested
 * Data, OffersSearch, Edge and Node classes, and rootField links the root selections to the Query
 * type.
 */
package nl.alroren.api

import apiclient.Adapters
import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import apiclient.OperationData
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.OffersSearchShortQuery_ResponseAdapter
import nl.alroren.api.adapter.OffersSearchShortQuery_VariablesAdapter
import nl.alroren.api.selections.OffersSearchShortQuerySelections
import nl.alroren.api.type.OfferOptionFilter
import nl.alroren.api.type.OfferOrderBy
import nl.alroren.api.type.Query
import schema.RootTypes

/**
 * Every variable defaults to Optional.Absent, so a query built with defaults differs from one given
 * an explicit null. The document marks none of these variables as required.
 */
data class OffersSearchShortQuery(
  public val query: Optional<String?> = Optional.Absent,
  public val optionFilters: Optional<List<OfferOptionFilter>?> = Optional.Absent,
  public val postalCode: Optional<String?> = Optional.Absent,
  public val orderBy: Optional<List<OfferOrderBy>?> = Optional.Absent,
  public val first: Optional<Int?> = Optional.Absent,
  public val after: Optional<String?> = Optional.Absent,
) : com.apollographql.apollo.api.Query<OffersSearchShortQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Returns the fixed OPERATION_ID string, which stays the same for every set of variable values.
   */
  public override fun id(): String = OPERATION_ID

  public override fun adapter(): Adapter<Data> =
      Adapters.objectAdapter(OffersSearchShortQuery_ResponseAdapter.Data, false)

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // The variables adapter receives this whole instance and reads its fields, and
    // withDefaultValues is passed on unchanged.
    OffersSearchShortQuery_VariablesAdapter.serializeVariables(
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
      OffersSearchShortQuerySelections.__root
    )
  }

  /**
   * offersSearch is non-nullable, as are edges and each node, so the model expects every level of
   * the response to be present.
   */
  public data class Data(
    public val offersSearch: OffersSearch,
  ) : OperationData

  public data class OffersSearch(
    public val edges: List<Edge>,
  )

  public data class Edge(
    public val node: Node,
  )

  public data class Node(
    public val id: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "8ce0bbc9c92a4d0aa3f3e6f34738d40145d18e4669e08291e434ab8100c2c560"

    /**
     * The getter builds the text on each access, and each ${'$'} puts a literal dollar sign before
     * a GraphQL variable so Kotlin does not read it as a template. The after variable is declared
     * as ID in this text but held as a String above.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query OffersSearchShort(${'$'}query: String, ${'$'}optionFilters: [OfferOptionFilter!], ${'$'}postalCode: String, ${'$'}orderBy: [OfferOrderBy!], ${'$'}first: Int, ${'$'}after: ID) { offersSearch(query: ${'$'}query, optionFilters: ${'$'}optionFilters, postalCode: ${'$'}postalCode, orderBy: ${'$'}orderBy, first: ${'$'}first, after: ${'$'}after) { edges { node { id } } } }"

    public const val OPERATION_NAME: String = "OffersSearchShort"
  }
}
