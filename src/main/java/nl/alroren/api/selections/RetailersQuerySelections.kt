/*
 * Selects a retailers field whose items carry a __typename plus an m entry given "Retailer" and
 * RetailerFragmentSelections.__root. The field set per retailer therefore lives in that fragment
 * list, not here.
 */
package nl.alroren.api.selections

import eg.l
import eg.m
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.fragment.selections.RetailerFragmentSelections
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Retailer

object RetailersQuerySelections {
  /**
   * Any change to the retailer fields belongs in RetailerFragmentSelections, since this list only
   * reuses its root.
   */
  private val __retailers: List<CompiledSelection> = listOf(
    l(
      "__typename",
      n_2.b(GraphQLString.type),
      listOf(),
      listOf(),
      listOf()
    ),
    m(
      "Retailer",
      listOf("Retailer"),
      listOf(),
      RetailerFragmentSelections.__root
    )
  )

  val __root: List<CompiledSelection> = listOf(
    l(
      "retailers",
      n_2.b(n_2.a(n_2.b(Retailer.type))),
      listOf(),
      listOf(),
      __retailers
    )
  )
}
