/*
 * Builds the Apollo CompiledSelection tree for the shopping-lists query, which reads
 * profile.offerLists and, for each list, its id, name, offer items and free-text items. Lists are
 * declared from the deepest level upward, since object properties initialize in order and each
 * parent takes an already built child list as its last argument. Offer details are not spelled out
 * here: __offer defers them to OfferFragmentSelections.__root, so edits to that fragment change
 * this query's result shape.
 */
package nl.alroren.api.selections

import eg.l
import eg.m
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.fragment.selections.OfferFragmentSelections
import nl.alroren.api.type.GraphQLBoolean
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLInt
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Offer
import nl.alroren.api.type.OfferList
import nl.alroren.api.type.OfferListItem
import nl.alroren.api.type.OfferListTextItem
import nl.alroren.api.type.UserProfile

object GetShoppingListsQuerySelections {
  private val __offer: List<CompiledSelection> = listOf(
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
    ))

  /**
   * An offer item holds amount and completed plus the nested offer, while a text item in
   * __textItems carries text instead of an offer; both select amount and completed, though in a
   * different order.
   */
  private val __offerListItems: List<CompiledSelection> = listOf(
    l(
        "amount",
        n_2.b(GraphQLInt.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "completed",
        n_2.b(GraphQLBoolean.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "offer",
        n_2.b(Offer.type),
        emptyList(),
        emptyList(),
        __offer
    ))

  private val __textItems: List<CompiledSelection> = listOf(
    l(
        "text",
        n_2.b(GraphQLString.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "completed",
        n_2.b(GraphQLBoolean.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "amount",
        n_2.b(GraphQLInt.type),
        emptyList(),
        emptyList(),
        emptyList()
    ))

  /**
   * Every list contributes the two item lists side by side, so offer entries and text entries
   * reach the caller as separate collections rather than one mixed sequence.
   */
  private val __offerLists: List<CompiledSelection> = listOf(
    l(
        "id",
        n_2.b(GraphQLID.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "name",
        n_2.b(GraphQLString.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "offerListItems",
        n_2.b(n_2.a(n_2.b(OfferListItem.type))),
        emptyList(),
        emptyList(),
        __offerListItems
    ),
    l(
        "textItems",
        n_2.b(n_2.a(n_2.b(OfferListTextItem.type))),
        emptyList(),
        emptyList(),
        __textItems
    ))

  private val __profile: List<CompiledSelection> = listOf(
    l(
        "offerLists",
        n_2.b(n_2.a(n_2.b(OfferList.type))),
        emptyList(),
        emptyList(),
        __offerLists
    ))

  val __root: List<CompiledSelection> = listOf(
    l(
        "profile",
        n_2.b(UserProfile.type),
        emptyList(),
        emptyList(),
        __profile
    ))
}
