/*
 * Builds the aisle query's selections: the root field aisle takes one argument entry and nests
 * __typename plus the Aisle fragment's selections.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.m
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.fragment.selections.AisleFragmentSelections
import nl.alroren.api.type.Aisle
import nl.alroren.api.type.GraphQLString

object AisleQuerySelections {
  /**
   * Kept above __root because the object's properties initialize in declaration order, and __root
   * reads this list.
   */
  private val __aisle: List<CompiledSelection> = listOf(
    l("__typename", n_2.b(GraphQLString.type), emptyList(), emptyList(), emptyList()),
    m("Aisle", listOf("Aisle"), emptyList(), AisleFragmentSelections.__root)
  )

  val __root: List<CompiledSelection> = listOf(
    l("aisle", Aisle.type, emptyList(), listOf(
        b_2(5) // aisleId
      ), __aisle)
  )
}
