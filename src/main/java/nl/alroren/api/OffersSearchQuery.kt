/*
 * Defines an Apollo GraphQL query that searches offers. The data class holds six optional
 * variables, and serializeVariables passes them to a generated variables adapter. adapter()
 * supplies the response adapter that parses a result into the nested Data, OffersSearch, Edge and
 * Node classes. The operation text, name and id come from constants in the companion object.
 */
package nl.alroren.api

import eg.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.OperationData
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import eg.obj
import app.util3.ArgumentHelpers
import nl.alroren.api.adapter.OffersSearchQuery_ResponseAdapter
import nl.alroren.api.adapter.OffersSearchQuery_VariablesAdapter
import nl.alroren.api.fragment.OfferFragment
import nl.alroren.api.selections.OffersSearchQuerySelections
import nl.alroren.api.type.Query

/**
 * Every variable starts as Optional.Absent. That state is distinct from a present null, which
 * Optional<Any?> can also hold.
 */
data class OffersSearchQuery(
  val query: Optional<Any?> = Optional.Absent,
  val optionFilters: Optional<Any?> = Optional.Absent,
  val postalCode: Optional<Any?> = Optional.Absent,
  val orderBy: Optional<Any?> = Optional.Absent,
  val first: Optional<Any?> = Optional.Absent,
  val offset: Optional<Any?> = Optional.Absent,
) : com.apollographql.apollo.api.Query<OffersSearchQuery.Data> {
  override fun adapter(): Adapter<Data> = OffersSearchQuery_ResponseAdapter.Data.obj(false)

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this whole instance, so the adapter reads all six Optional fields; withDefaultValues
    // is forwarded unchanged.
    OffersSearchQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Builds a root field named "data" with empty argument and condition lists, and takes its
   * sub-selections from OffersSearchQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField("data",
      ArgumentHelpers.getQueryType(Query.Companion, "data", "name", "type"), emptyList(),
      emptyList(), OffersSearchQuerySelections.__root)

  data class Data(
    val offersSearch: OffersSearch,
  ) : OperationData

  /**
   * edges is non-null but may be empty, while totalCount is nullable, so callers must handle a
   * missing count.
   */
  data class OffersSearch(
    val edges: List<Edge>,
    val totalCount: Int?,
  )

  data class Edge(
    val node: Node,
  )

  /**
   * __typename is kept next to the fragment because the query text selects it together with the
   * OfferFragment spread on each node.
   */
  data class Node(
    val __typename: String,
    val offerFragment: OfferFragment,
  )

  companion object {
    /**
     * Returned by id(); it is kept separate from the query text in OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String = "c1bc3910a8cd7562b8f7fea3c0da180726dbe3aeed36df22a0c36dd8d1bae2ec"

    /**
     * The $offset variable, declared as ID, is sent as the field's after argument, and $first is
     * an Int page size.
     */
    val OPERATION_DOCUMENT: String
      get() = "query OffersSearch(\$query: String, \$optionFilters: [OfferOptionFilter!], \$postalCode: String, \$orderBy: [OfferOrderBy!], \$first: Int, \$offset: ID) { offersSearch(query: \$query, optionFilters: \$optionFilters, postalCode: \$postalCode, orderBy: \$orderBy, first: \$first, after: \$offset) { edges { node { __typename ...OfferFragment } } totalCount } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment OfferFragment on Offer { id image { imageUrl } heading permaname description currency folderVersionId normalPrice offerPrice retailer { __typename ...RetailerFragment } validThru validFrom taxonomy folderVersionId }"

    const val OPERATION_NAME: String = "OffersSearch"
  }
}
