/*
 * Describes a GraphQL search over product categories with optional search text and result count,
 * for use with Apollo Kotlin. The operation text, name and id come from the companion object. The
 * generated variables adapter writes the two variables. The response adapter reads the reply into
 * Data, then DisplayProductCategoriesSearch, then a list of Edge, each holding a nullable Node
 * with id and name.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.DisplayProductCategoriesSearchQuery_ResponseAdapter
import nl.alroren.api.adapter.DisplayProductCategoriesSearchQuery_VariablesAdapter
import nl.alroren.api.selections.DisplayProductCategoriesSearchQuerySelections
import nl.alroren.api.type.Query

/**
 * Both variables default to Optional.Absent, which is distinct from Present(null). Whether an
 * absent variable is written at all is left to the variables adapter and the withDefaultValues
 * flag.
 */
data class DisplayProductCategoriesSearchQuery(
  val query: Optional<String?> = Optional.Absent.a,
  val first: Optional<Int?> = Optional.Absent.a
) : com.apollographql.apollo.api.Query<DisplayProductCategoriesSearchQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = c_2.c(DisplayProductCategoriesSearchQuery_ResponseAdapter.Data, false)

  override fun rootField(): l = l(
    "data",
    Query.type,
    emptyList(),
    emptyList(),
    DisplayProductCategoriesSearchQuerySelections.__root
  )

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The whole query object is passed so the adapter can read query and first from it.
    DisplayProductCategoriesSearchQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  data class Data(
    val displayProductCategoriesSearch: DisplayProductCategoriesSearch
  ) : g0_2

  data class DisplayProductCategoriesSearch(
    val edges: List<Edge>
  )

  /**
   * The node is nullable, so a returned edge may carry no node and callers must skip or handle
   * null nodes.
   */
  data class Edge(
    val node: Node?
  )

  data class Node(
    val id: String,
    val name: String
  )

  companion object {
    /**
     * The getter builds the string on every access. ${'$'} puts a literal dollar sign before the
     * GraphQL variable names, because Kotlin would otherwise treat it as string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query DisplayProductCategoriesSearch(${'$'}query: String, ${'$'}first: Int) { displayProductCategoriesSearch(query: ${'$'}query, first: ${'$'}first) { edges { node { id name } } } }"

    const val OPERATION_ID: String = "40e512e7d511ff2e55170387beacbad04a2c8871e534cc2401ab97a799140d89"

    const val OPERATION_NAME: String = "DisplayProductCategoriesSearch"
  }
}
