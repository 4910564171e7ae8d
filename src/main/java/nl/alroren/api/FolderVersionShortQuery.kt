/*
 * Defines an Apollo GraphQL query that fetches one folder version by its id, with its edition
 * dates, retailer and cover image. The query's only variable is versionId, which
 * serializeVariables writes through the generated variables adapter. The response adapter parses
 * the response into the nested Data, FolderVersion, FolderEdition, Retailer and Cover classes. Any
 * of folderVersion, folderEdition, retailer, cover and imageUrl may be null, so callers must check
 * each level.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import kotlinx.datetime.Instant
import nl.alroren.api.adapter.FolderVersionShortQuery_ResponseAdapter
import nl.alroren.api.adapter.FolderVersionShortQuery_VariablesAdapter
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.selections.FolderVersionShortQuerySelections
import nl.alroren.api.type.Query
import java.net.URL

data class FolderVersionShortQuery(
  val versionId: String,
) : com.apollographql.apollo.api.Query<FolderVersionShortQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = c_2.c(FolderVersionShortQuery_ResponseAdapter.Data, false)

  override fun rootField(): l {
    return l(
      name = "data",
      type = Query.type,
      arguments = emptyList(),
      condition = emptyList(),
      selections = FolderVersionShortQuerySelections.__root
    )
  }

  /**
   * Passes this query to the variables adapter so versionId gets written, and forwards
   * withDefaultValues unchanged.
   */
  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ): Unit = FolderVersionShortQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  data class Data(
    val folderVersion: FolderVersion?
  ) : g0_2

  data class FolderVersion(
    val folderEdition: FolderEdition?,
    val cover: Cover?,
    val id: String
  )

  data class FolderEdition(
    val id: String,
    val name: String,
    val validFrom: Instant,
    val validThru: Instant,
    val retailer: Retailer?
  )

  /**
   * Keeps __typename next to the fragment data because the query selects __typename before
   * spreading RetailerFragment.
   */
  data class Retailer(
    val __typename: String,
    val retailerFragment: RetailerFragment
  )

  data class Cover(
    val imageUrl: URL?
  )

  companion object {
    /**
     * Returned from id() as a fixed identifier for the operation, kept apart from the document
     * text.
     */
    const val OPERATION_ID: String =
        "b3d1d0d0f7d18c4b740498546f8d6c34d7479ec3e6df1f3ba6c8b29258995e5d"

    /**
     * Sends the RetailerFragment definition in the same string as the query, since the query
     * spreads it. Each $versionId is escaped so Kotlin doesn't read it as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FolderVersionShort(\$versionId: ID!) { folderVersion(versionId: \$versionId) { folderEdition { id name validFrom validThru retailer { __typename ...RetailerFragment } } cover { imageUrl } id } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }"

    const val OPERATION_NAME: String = "FolderVersionShort"
  }
}
