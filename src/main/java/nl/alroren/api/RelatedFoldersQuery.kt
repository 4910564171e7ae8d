/*
 * Builds the RelatedFolders GraphQL query, which fetches the folder editions related to one
 * edition, given a FolderHistory list and an optional postal code. Variables go out through
 * RelatedFoldersQuery_VariablesAdapter. The response comes back through
 * RelatedFoldersQuery_ResponseAdapter as Data, then an optional FolderEdition, then a list of
 * RelatedFolderEdition entries that each wrap a FolderEditionFragment.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.CompiledField
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import eg.obj
import com.apollographql.apollo.api.Operation
import nl.alroren.api.adapter.RelatedFoldersQuery_ResponseAdapter
import nl.alroren.api.adapter.RelatedFoldersQuery_VariablesAdapter
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.selections.RelatedFoldersQuerySelections
import nl.alroren.api.type.FolderHistory
import nl.alroren.api.type.Query
import com.apollographql.apollo.api.json.JsonWriter

data class RelatedFoldersQuery(
  val editionId: String,
  val history: List<FolderHistory>,
  val postalCode: Optional<String?> = Optional.Absent,
) : com.apollographql.apollo.api.Query<RelatedFoldersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Roots the selection tree at a field named data of the Query type, with child selections taken
   * from RelatedFoldersQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField("data", Query.type, emptyList(), emptyList(),
      RelatedFoldersQuerySelections.__root)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    RelatedFoldersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RelatedFoldersQuery_ResponseAdapter.Data.obj(false)

  data class Data(
    val folderEdition: FolderEdition?,
  ) : com.apollographql.apollo.api.Query.Data

  data class FolderEdition(
    val relatedFolderEditions: List<RelatedFolderEdition>,
  )

  /**
   * __typename is filled because the query selects it beside the FolderEditionFragment spread.
   */
  data class RelatedFolderEdition(
    val __typename: String,
    val folderEditionFragment: FolderEditionFragment,
  )

  companion object {
    const val OPERATION_ID: String =
            "8c3ae21893964bd8d7083883867cf09a176971ad02090eeb89b173fe19fcb0e2"

    /**
     * The document must also include RetailerFragment, because FolderEditionFragment spreads it.
     */
    val OPERATION_DOCUMENT: String
          get() = "query RelatedFolders(\$editionId: ID!, \$history: [FolderHistory!]!, \$postalCode: String) { folderEdition(editionId: \$editionId) { relatedFolderEditions(history: \$history) { __typename ...FolderEditionFragment } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment FolderEditionFragment on FolderEdition { id validFrom validThru cover { imageUrl } retailer { __typename ...RetailerFragment } visibleOnScreens versions(postalCode: \$postalCode) { id cover { imageUrl } } visibleFrom }"

    const val OPERATION_NAME: String = "RelatedFolders"
  }
}
