/*
 * Models a paged GraphQL folder search: the constructor holds the six optional variables,
 * serializeVariables hands them to the generated variables adapter, and adapter() parses replies
 * into Data, then FolderSearch, then a list of Edge plus PageInfo. The operation text and its id
 * come from the companion constants. PageInfo.endCursor is the value a following request would
 * supply as after to continue the listing.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.FolderSearchQuery_ResponseAdapter
import nl.alroren.api.adapter.FolderSearchQuery_VariablesAdapter
import nl.alroren.api.fragment.FolderEdgeFragment
import nl.alroren.api.selections.FolderSearchQuerySelections
import nl.alroren.api.type.FolderOptionFilter
import nl.alroren.api.type.FolderOrderBy
import nl.alroren.api.type.Query

/**
 * GraphQL query for the FolderSearch operation.
 *
 * @param query - Search terms.
 * @param after - Cursor to continue after.
 * @param first - Number of results to return.
 * @param postalCode - Postal code used to pick folder edition versions.
 * @param optionFilters - Folder option filters.
 * @param orderBy - Sort order for the returned folders.
 */
data class FolderSearchQuery(
  val query: Optional<String?> = Optional.Absent.a,
  val after: Optional<Any?> = Optional.Absent.a,
  val first: Optional<Int?> = Optional.Absent.a,
  val postalCode: Optional<String?> = Optional.Absent.a,
  val optionFilters: Optional<List<FolderOptionFilter>?> = Optional.Absent.a,
  val orderBy: Optional<List<FolderOrderBy>?> = Optional.Absent.a,
) : com.apollographql.apollo.api.Query<FolderSearchQuery.Data> {
  override fun name(): String = "FolderSearch"

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  /**
   * Holds the __typename plus the fields of FolderEdgeFragment, matching the "edges { __typename
   * ...FolderEdgeFragment }" selection in the operation document.
   */
  data class Edge(
    val __typename: String,
    val folderEdgeFragment: FolderEdgeFragment,
  )

  /**
   * Wraps the single root field folderSearch that the operation selects.
   */
  data class Data(
    val folderSearch: FolderSearch,
  ) : g0_2

  override fun adapter(): Adapter<Data> = c_2.c(FolderSearchQuery_ResponseAdapter.Data, false)

  // Root "data" field of the query with its compiled selections
  override fun rootField(): l = l("data", Query.type, emptyList(), emptyList(),
      FolderSearchQuerySelections.__root)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The whole query object is passed so the adapter can read every Optional variable from it.
    FolderSearchQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Both fields are non-null here, so an end cursor is expected even on the last page.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String,
  )

  /**
   * Entries in edges are never null; totalCount may be absent.
   */
  data class FolderSearch(
    val edges: List<Edge>,
    val pageInfo: PageInfo,
    val totalCount: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "4e3271ed656ccca07af75f944762bea57cf039b32073bf7f845b1068108563bf"

    /**
     * The ${'$'} templates produce literal dollar signs for GraphQL variables. postalCode is not
     * an argument of folderSearch; it is only used by versions(postalCode:) inside
     * FolderEditionFragment, so it changes which versions each edition lists.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FolderSearch(${'$'}query: String, ${'$'}after: ID, ${'$'}first: Int, ${'$'}postalCode: String, ${'$'}optionFilters: [FolderOptionFilter!], ${'$'}orderBy: [FolderOrderBy!]) { folderSearch(query: ${'$'}query, after: ${'$'}after, first: ${'$'}first, optionFilters: ${'$'}optionFilters, orderBy: ${'$'}orderBy) { edges { __typename ...FolderEdgeFragment } pageInfo { hasNextPage endCursor } totalCount } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment FolderEditionFragment on FolderEdition { id validFrom validThru cover { imageUrl } retailer { __typename ...RetailerFragment } visibleOnScreens versions(postalCode: ${'$'}postalCode) { id cover { imageUrl } } visibleFrom }  fragment FolderEdgeFragment on FolderEdge { cursor position node { __typename ...FolderEditionFragment } }"

    /**
     * Same string that name() returns.
     */
    const val OPERATION_NAME: String = "FolderSearch"
  }
}
