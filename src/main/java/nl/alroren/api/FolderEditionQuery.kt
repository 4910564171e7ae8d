/*
 * Fetches the versions of a single folder edition with Apollo Kotlin. It takes a required edition
 * id and an optional postal code. The operation text, name and id come from the companion object,
 * and the generated variables adapter serializes the variables. The reply is read into Data,
 * holding a nullable FolderEdition with a list of version ids.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.FolderEditionQuery_ResponseAdapter
import nl.alroren.api.adapter.FolderEditionQuery_VariablesAdapter
import nl.alroren.api.selections.FolderEditionQuerySelections
import nl.alroren.api.type.Query

/**
 * editionId has no default because the document declares it as ID!. postalCode defaults to
 * Optional.Absent because its String type is nullable.
 */
data class FolderEditionQuery(
  val editionId: String,
  val postalCode: Optional<String?> = Optional.Absent.a
) : com.apollographql.apollo.api.Query<FolderEditionQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = c_2.c(FolderEditionQuery_ResponseAdapter.Data, false)

  override fun rootField(): l = l(
    "data",
    Query.type,
    emptyList(),
    emptyList(),
    FolderEditionQuerySelections.__root
  )

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    FolderEditionQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * folderEdition is nullable, so a reply with no matching edition yields Data(null) rather than
   * failing to parse.
   */
  data class Data(
    val folderEdition: FolderEdition?
  ) : g0_2

  data class FolderEdition(
    val versions: List<Version>
  )

  data class Version(
    val id: String
  )

  companion object {
    /**
     * The postal code is an argument to the versions field, not to folderEdition. It narrows which
     * versions are returned and does not change which edition is looked up.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query FolderEdition(${'$'}editionId: ID!, ${'$'}postalCode: String) { folderEdition(editionId: ${'$'}editionId) { versions(postalCode: ${'$'}postalCode) { id } } }"

    const val OPERATION_ID: String = "f795a7e280cd2a5f7cbe3bbb64329f9967d716b627e51992ec474fa8e0655034"

    const val OPERATION_NAME: String = "FolderEdition"
  }
}
