/*
 * Defines the GraphQL query that fetches local folder editions for a postal code, with an optional
 * distance. serializeVariables writes postalCode and distance into the request, and the response
 * adapter builds Data as a list of LocalFolder entries. Each entry holds a nullable FolderEdition
 * whose fields are carried as a FolderEditionFragment, which in turn embeds retailer data. The
 * document string holds both fragment definitions so the server can resolve the spreads.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.LocalFoldersQuery_ResponseAdapter
import nl.alroren.api.adapter.LocalFoldersQuery_VariablesAdapter
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.selections.LocalFoldersQuerySelections
import nl.alroren.api.type.Query

data class LocalFoldersQuery(
  val postalCode: String,
  val distance: Optional<Int?> = Optional.Absent,
) : com.apollographql.apollo.api.Query<LocalFoldersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    LocalFoldersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LocalFoldersQuery_ResponseAdapter.Data.c(false)

  override fun rootField(): l = l(
    "data",
    Query.type,
    emptyList(),
    emptyList(),
    LocalFoldersQuerySelections.__root
  )

  /**
   * The list itself is non-null, but each folder's edition may be null and must be checked before
   * reading the fragment.
   */
  data class Data(
    val localFolders: List<LocalFolder>
  ) : g0_2

  data class LocalFolder(
    val folderEdition: FolderEdition?
  )

  /**
   * __typename is kept next to the fragment, whose fields are read from the same JSON object into
   * FolderEditionFragment.
   */
  data class FolderEdition(
    val __typename: String,
    val folderEditionFragment: FolderEditionFragment
  )

  companion object {
    const val OPERATION_ID: String = "00d1aa435e054e98b4ecef240eaf50b97df78db60029f901ae73c3614bcbd168"
    /**
     * $postalCode is used twice: as the localFolders argument and again inside
     * FolderEditionFragment for versions, so both lookups use the same code.
     */
    val OPERATION_DOCUMENT: String = "query LocalFolders(\$postalCode: String!, \$distance: Int) { localFolders(postalCode: \$postalCode, distance: \$distance) { folderEdition { __typename ...FolderEditionFragment } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment FolderEditionFragment on FolderEdition { id validFrom validThru cover { imageUrl } retailer { __typename ...RetailerFragment } visibleOnScreens versions(postalCode: \$postalCode) { id cover { imageUrl } } visibleFrom }"
    const val OPERATION_NAME: String = "LocalFolders"
  }
}
