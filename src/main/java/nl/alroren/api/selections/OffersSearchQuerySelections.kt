/*
 * Describes, as nested Apollo CompiledSelection lists, what an offers search reads: offersSearch
 * holds edges and totalCount, each edge holds a node, and each node holds __typename plus the
 * shared Offer fragment selections.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.m
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.fragment.selections.OfferFragmentSelections
import nl.alroren.api.type.GraphQLInt
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Offer
import nl.alroren.api.type.OfferConnection
import nl.alroren.api.type.OfferEdge

object OffersSearchQuerySelections {
  /**
   * The node's own fields come from OfferFragmentSelections.__root, so changes to that fragment
   * also change this tree.
   */
  private val __node: List<CompiledSelection> = listOf(
    l(
      "__typename",
      n_2.b(GraphQLString.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    m(
      "Offer",
      listOf("Offer"),
      emptyList(),
      OfferFragmentSelections.__root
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
    ),
    l(
      "totalCount",
      GraphQLInt.type,
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  /**
   * Must stay below the private lists, because object properties initialize top to bottom and an
   * earlier __root would read them before they are set.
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
