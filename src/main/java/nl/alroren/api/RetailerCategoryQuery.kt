/*
 * Defines an Apollo GraphQL query that fetches one retailer category by id, with its folders,
 * retailers and aisles, and returns them as nested data classes. The query object supplies the
 * operation text, id and name. It writes its two variables through the variables adapter and reads
 * responses through the response adapter wrapped in adapter(). Folder, Retailer and Aisle each
 * pair the response's __typename with a fragment object, matching the fragment spreads in the
 * query text.
 */
package nl.alroren.api

import eg.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.RetailerCategoryQuery_ResponseAdapter
import nl.alroren.api.adapter.RetailerCategoryQuery_VariablesAdapter
import nl.alroren.api.fragment.AisleFragment
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.selections.RetailerCategoryQuerySelections
import nl.alroren.api.type.Query

data class RetailerCategoryQuery(
  val retailerCategoryId: String,
  val postalCode: Optional<String?> = Optional.Absent.a,
) : com.apollographql.apollo.api.Query<RetailerCategoryQuery.Data> {
  override fun adapter(): Adapter<Data> = c_2.c(RetailerCategoryQuery_ResponseAdapter.Data, false)

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named "data" on the Query type, has no arguments or conditions, and takes
   * its selections from the selections object.
   */
  override fun rootField(): CompiledField = CompiledField(
    "data",
    Query.type,
    emptyList(),
    emptyList(),
    RetailerCategoryQuerySelections.__root,
  )

  /**
   * withDefaultValues is passed on unchanged, so the variables adapter decides how an absent
   * postalCode is written.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = RetailerCategoryQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * retailerCategory is nullable, so a null category in the response yields Data holding null.
   */
  data class Data(
    val retailerCategory: RetailerCategory?,
  ) : g0_2

  data class RetailerCategory(
    val id: String,
    val name: String,
    val folders: List<Folder>,
    val retailers: List<Retailer>,
    val aisles: List<Aisle>,
  )

  data class Folder(
    val __typename: String,
    val folderEditionFragment: FolderEditionFragment,
  )

  data class Retailer(
    val __typename: String,
    val retailerFragment: RetailerFragment,
  )

  data class Aisle(
    val __typename: String,
    val aisleFragment: AisleFragment,
  )

  companion object {
    /**
     * id() returns this fixed string, while document() returns the full query text.
     */
    const val OPERATION_ID: String =
        "7fbfba7f27094fa6ea7d95f4929ae849359b3fdc73762a27dc32b64ff6b5080e"

    /**
     * ${'$'} produces a literal dollar sign, so the GraphQL variable names are not read as Kotlin
     * string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query RetailerCategory(${'$'}retailerCategoryId: ID!, ${'$'}postalCode: String) { retailerCategory(retailerCategoryId: ${'$'}retailerCategoryId) { id name folders { __typename ...FolderEditionFragment } retailers { __typename ...RetailerFragment } aisles { __typename ...AisleFragment } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment FolderEditionFragment on FolderEdition { id validFrom validThru cover { imageUrl } retailer { __typename ...RetailerFragment } visibleOnScreens versions(postalCode: ${'$'}postalCode) { id cover { imageUrl } } visibleFrom }  fragment AisleFragment on Aisle { id name googleTaxonomies { name } }"

    const val OPERATION_NAME: String = "RetailerCategory"
  }
}
