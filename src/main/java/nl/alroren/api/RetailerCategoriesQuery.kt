/*
 * Defines the Apollo GraphQL query that fetches retailer categories, optionally ordered by an
 * orderBy variable. The query class carries its identity as an id, a name and the query text, all
 * taken from constants in its companion object. Writing the variables is handed to a generated
 * variables adapter. Reading the response is handed to a generated response adapter, which yields
 * a Data holding the list of categories.
 */
package nl.alroren.api

import graphqlruntime.Adapters
import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import graphqlruntime.OperationData
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter


import nl.alroren.api.adapter.RetailerCategoriesQuery_ResponseAdapter
import nl.alroren.api.adapter.RetailerCategoriesQuery_VariablesAdapter
import nl.alroren.api.selections.RetailerCategoriesQuerySelections
import nl.alroren.api.type.Query
import nl.alroren.api.type.RetailerCategoryOrderBy

/**
 * orderBy defaults to Optional.Absent, so leaving the variable unset stays distinct from explicitly
 * passing a null ordering.
 */
data class RetailerCategoriesQuery(
  val orderBy: Optional<RetailerCategoryOrderBy?> = Optional.Absent
) : com.apollographql.apollo.api.Query<RetailerCategoriesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // Root "data" field of type Query, with no conditions and no arguments
  override fun rootField(): CompiledField = CompiledField("data", Query.type, emptyList(), emptyList(),
      RetailerCategoriesQuerySelections.__root)

  /**
   * The generated Data adapter is wrapped by objectAdapter, so the fields of Data and
   * RetailerCategory must match the selections in OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> =
      Adapters.objectAdapter(RetailerCategoriesQuery_ResponseAdapter.Data, false)

  /**
   * orderBy is written by the generated variables adapter, and the withDefaultValues flag is
   * passed through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) = RetailerCategoriesQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * The list and its entries are non-null, as the schema declares.
   */
  data class Data(
    val retailerCategories: List<RetailerCategory>
  ) : OperationData

  /**
   * Only permaname is nullable, while name and id are declared non-null strings.
   */
  data class RetailerCategory(
    val name: String,
    val id: String,
    val permaname: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "79958cbd3bdde08794df042542b6faf421bf79c852c5d926b040799e4e738b80"

    /**
     * This name matches the operation name inside OPERATION_DOCUMENT and is what name() returns.
     */
    const val OPERATION_NAME: String = "RetailerCategories"

    /**
     * A getter rebuilds this string on each access. Each ${'$'} inserts a literal dollar sign, so
     * $orderBy stays a GraphQL variable instead of becoming Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query RetailerCategories(${'$'}orderBy: RetailerCategoryOrderBy) { retailerCategories(orderBy: ${'$'}orderBy) { " +
        "name " +
        "id " +
        "permaname " +
        "} }"
  }
}
