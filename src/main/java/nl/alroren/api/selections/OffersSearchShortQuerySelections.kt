/*
 * Builds the short offers search tree: offersSearch, then edges, then node, where each node
 * carries only its id and there is no totalCount. The private lists are nested bottom-up, and
 * __root is the single public entry.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.Offer
import nl.alroren.api.type.OfferConnection
import nl.alroren.api.type.OfferEdge

object OffersSearchShortQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    l(
      "id",
      n_2.b(GraphQLID.type),
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  private val __edges: List<CompiledSelection> = listOf(
    l(
      "node",
      n_2.b(Offer.type),
      emptyList(),
      emptyList(),
      __node
    )
  )

  private val __offersSearch: List<CompiledSelection> = listOf(
    l(
      "edges",
      n_2.b(n_2.a(n_2.b(OfferEdge.type))),
      emptyList(),
      emptyList(),
      __edges
    )
  )

  /**
   * Must stay after __offersSearch, __edges and __node, since object properties initialize in
   * declaration order.
   */
  val __root: List<CompiledSelection> = listOf(
    l(
      "offersSearch",
      n_2.b(OfferConnection.type),
      emptyList(),
      listOf(
        b_2(5),
        b_2(5),
        b_2(5),
        b_2(5),
        b_2(5),
        b_2(5)
      ),
      __offersSearch
    )
  )
}
