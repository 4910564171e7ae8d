/*
 * Builds the displayProductCategoriesSearch query's selections as nested lists: the root
 * connection, with two argument entries, nests edges, edges nest node, and node nests id and name.
 * The lists are declared innermost first because the object initializes its properties top to
 * bottom.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.DisplayProductCategory
import nl.alroren.api.type.DisplayProductCategoryConnection
import nl.alroren.api.type.DisplayProductCategoryEdge
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString

object DisplayProductCategoriesSearchQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    l("id", n_2.b(GraphQLID.type), emptyList(), emptyList(), emptyList()),
    l("name", n_2.b(GraphQLString.type), emptyList(), emptyList(), emptyList())
  )

  private val __edges: List<CompiledSelection> = listOf(
    l("node", DisplayProductCategory.type, emptyList(), emptyList(), __node)
  )

  /**
   * The edges entry's type nests three wrapper calls, b around a around b, where the scalar fields
   * use only one.
   */
  private val __displayProductCategoriesSearch: List<CompiledSelection> = listOf(
    l("edges",
        n_2.b(n_2.a(n_2.b(DisplayProductCategoryEdge.type))),
        emptyList(), emptyList(), __edges)
  )

  val __root: List<CompiledSelection> = listOf(
    l("displayProductCategoriesSearch", n_2.b(DisplayProductCategoryConnection.type), emptyList(), listOf(
        b_2(5), // first
        b_2(5)  // query
      ), __displayProductCategoriesSearch)
  )
}
