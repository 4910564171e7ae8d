/*
 * Lays out, as Apollo CompiledSelection lists, a query on retailerCategory that fetches the
 * category by one argument and reads its id, name and offers. The offers field takes its own
 * argument entry, so arguments sit at two levels of the tree. Each offer carries __typename plus
 * the shared OfferFragmentSelections fields.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.m
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.fragment.selections.OfferFragmentSelections
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Offer
import nl.alroren.api.type.RetailerCategory

public object OffersForRetailerCategoryQuerySelections {
  /**
   * Same content as the related-offer list in OfferQuerySelections, so both queries return the
   * same fragment field set for each offer.
   */
  private val __offers: List<CompiledSelection> = listOf(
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

  /**
   * The offers entry sits at the same level as id and name but is the only one with an argument
   * entry and a sub-selection.
   */
  private val __retailerCategory: List<CompiledSelection> = listOf(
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
      "offers",
      n_2.b(n_2.a(n_2.b(Offer.type))),
      emptyList(),
      // argument: postalCode
      listOf(
        b_2(5)
      ),
      __offers
    )
  )

  /**
   * RetailerCategory.type is passed without any n_2 wrapping, unlike the offers list beneath it,
   * which is wrapped three times.
   */
  public val __root: List<CompiledSelection> = listOf(
    l(
      "retailerCategory",
      RetailerCategory.type,
      emptyList(),
      // argument: retailerCategoryId
      listOf(
        b_2(5)
      ),
      __retailerCategory
    )
  )
}
