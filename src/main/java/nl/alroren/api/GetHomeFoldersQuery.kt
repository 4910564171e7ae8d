/*
 * Builds an Apollo GraphQL query that fetches folder editions flagged as visible on the home
 * screen, with an optional result limit and an optional postal code. Sending the request uses
 * document(), name() and id(), and serializeVariables writes the two Optional variables through
 * the generated variables adapter. The response is parsed by adapter() into Data, which holds
 * FolderSearch, which holds the Edge list and PageInfo. Each Edge keeps its __typename next to the
 * FolderEdgeFragment read from the same JSON object.
 */
package nl.alroren.api

import graphql.Adapters
import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import graphql.OperationData
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.GetHomeFoldersQuery_ResponseAdapter
import nl.alroren.api.adapter.GetHomeFoldersQuery_VariablesAdapter
import nl.alroren.api.fragment.FolderEdgeFragment
import nl.alroren.api.selections.GetHomeFoldersQuerySelections
import nl.alroren.api.type.Query
import app.util3.ArgumentHelpers

/**
 * Optional separates a variable left absent from one explicitly set to null, so both defaults
 * start as Optional.Absent rather than null.
 */
data class GetHomeFoldersQuery(
  val limit: Optional<Int?> = Optional.Absent,
  val postalCode: Optional<String?> = Optional.Absent
) : com.apollographql.apollo.api.Query<GetHomeFoldersQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The variables adapter decides how absent versus null values are written; withDefaultValues
    // is passed through unchanged.
    GetHomeFoldersQuery_VariablesAdapter.serializeVariables(writer = writer, customScalarAdapters =
        customScalarAdapters, value = this, withDefaultValues = withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      Adapters.obj(GetHomeFoldersQuery_ResponseAdapter.Data, false)

  override fun rootField(): CompiledField {
    val __typename = ArgumentHelpers.getQueryType(Query, "data", "name", "type")
    // The root field "data" takes no arguments or conditions, and all nested fields come from the
    // generated selections.
    return CompiledField(
      name = "data",
      type = __typename,
      arguments = emptyList(),
      condition = emptyList(),
      selections = GetHomeFoldersQuerySelections.__root
    )
  }

  data class Data(
    public val folderSearch: FolderSearch
  ) : OperationData

  /**
   * Only totalCount may be null; a response without edges or pageInfo cannot fill this class.
   */
  data class FolderSearch(
    public val edges: List<Edge>,
    public val pageInfo: PageInfo,
    public val totalCount: Int?
  )

  data class Edge(
    public val __typename: String,
    public val folderEdgeFragment: FolderEdgeFragment
  )

  data class PageInfo(
    public val hasNextPage: Boolean,
    public val endCursor: String
  )

  companion object {
    /**
     * Fixed identifier returned by id(), stored next to the document text it belongs to.
     */
    const val OPERATION_ID: String =
        "c79db23a283733f093350866c90f381e50a4683ca473d97c48c0350ec54b0234"

    /**
     * limit is sent as first, and the home-screen filter is built into the text. postalCode is
     * used only in the versions field of FolderEditionFragment, and the three fragments follow the
     * operation in the same string.
     */
    val OPERATION_DOCUMENT: String =
        "query GetHomeFolders(\$limit: Int, \$postalCode: String) { folderSearch(first: \$limit, optionFilters: [{ entity: \"Folder\" property: visibleOnScreens value: \"home\" } ]) { edges { __typename ...FolderEdgeFragment } pageInfo { hasNextPage endCursor } totalCount } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment FolderEditionFragment on FolderEdition { id validFrom validThru cover { imageUrl } retailer { __typename ...RetailerFragment } visibleOnScreens versions(postalCode: \$postalCode) { id cover { imageUrl } } visibleFrom }  fragment FolderEdgeFragment on FolderEdge { cursor position node { __typename ...FolderEditionFragment } }"

    const val OPERATION_NAME: String = "GetHomeFolders"
  }
}
