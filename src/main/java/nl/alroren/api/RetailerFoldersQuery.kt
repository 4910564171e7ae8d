/*
 * Defines a GraphQL query that fetches one retailer by id, together with its folders. The query
 * hands the client its id, document text and name from the companion constants. It writes its two
 * variables through the generated variables adapter and reads responses through the generated
 * response adapter into the nested Data, Retailer and Folder classes. Each Retailer and Folder
 * keeps its `__typename` next to a fragment object that holds the shared fields.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.RetailerFoldersQuery_ResponseAdapter
import nl.alroren.api.adapter.RetailerFoldersQuery_VariablesAdapter
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.selections.RetailerFoldersQuerySelections
import nl.alroren.api.type.Query

/**
 * `postalCode` defaults to `Optional.Absent.a`. In the document, `$postalCode` is nullable and
 * feeds only `versions(postalCode:)` inside FolderEditionFragment.
 */
data class RetailerFoldersQuery(
  val retailerId: String,
  val postalCode: Optional<String?> = Optional.Absent.a
) : com.apollographql.apollo.api.Query<RetailerFoldersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = c_2.c(RetailerFoldersQuery_ResponseAdapter.Data, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    RetailerFoldersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root "data" field of type Query with the generated selections, no conditions or arguments
  override fun rootField(): l = l("data", Query.type, emptyList(), emptyList(), RetailerFoldersQuerySelections.__root)

  /**
   * `retailer` is nullable, so a response without a retailer for the given id yields `Data(null)`.
   */
  data class Data(
    val retailer: Retailer?
  ) : g0_2

  data class Retailer(
    val __typename: String,
    val folders: List<Folder>,
    val retailerFragment: RetailerFragment
  )

  data class Folder(
    val __typename: String,
    val folderEditionFragment: FolderEditionFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "d9862d24727defb8567addaccb732424327f1308cd6f45b111263e785466a937"

    /**
     * `${'$'}` puts a literal dollar sign before each GraphQL variable name. The text carries both
     * fragment definitions because the query spreads them.
     */
    val OPERATION_DOCUMENT: String
      get() = "query RetailerFolders(${'$'}retailerId: ID!, ${'$'}postalCode: String) { retailer(retailerId: ${'$'}retailerId) { __typename ...RetailerFragment folders { __typename ...FolderEditionFragment } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment FolderEditionFragment on FolderEdition { id validFrom validThru cover { imageUrl } retailer { __typename ...RetailerFragment } visibleOnScreens versions(postalCode: ${'$'}postalCode) { id cover { imageUrl } } visibleFrom }"

    const val OPERATION_NAME: String = "RetailerFolders"
  }
}
