/*
 * Lists the fields read by a profile query for loyalty cards as Apollo CompiledSelection trees,
 * where each level's list is passed as the last argument of the field above it. The lists are
 * declared leaf first so that every child exists before its parent's initializer reads it; moving
 * a parent above its child would break that order. Only __root is visible outside the object.
 */
package nl.alroren.api.selections

import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.Asset
import nl.alroren.api.type.BarcodeType
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.LoyaltyCard
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.URL
import nl.alroren.api.type.UserProfile

/**
 * The path is profile, then prideRel, then retailer, then logo, with one list per level.
 */
object GetPrideRelQuerySelections {
  private val __logo: List<CompiledSelection> = listOf(
    l(
        "imageUrl",
        URL.type,
        emptyList(),
        emptyList(),
        emptyList()
    ))

  /**
   * The retailer carries id, name, color and logo; logo is the only branch at this level, and it
   * reads just imageUrl from __logo.
   */
  private val __retailer: List<CompiledSelection> = listOf(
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
        "color",
        GraphQLString.type,
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "logo",
        Asset.type,
        emptyList(),
        emptyList(),
        __logo
    ))

  /**
   * Each card selects its barcode and type alongside its id, and the retailer details come from
   * __retailer.
   */
  private val __prideRel: List<CompiledSelection> = listOf(
    l(
        "id",
        n_2.b(GraphQLID.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "barcode",
        n_2.b(GraphQLString.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "type",
        n_2.b(BarcodeType.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "retailer",
        Retailer.type,
        emptyList(),
        emptyList(),
        __retailer
    ))

  private val __profile: List<CompiledSelection> = listOf(
    l(
        "prideRel",
        n_2.b(n_2.a(n_2.b(LoyaltyCard.type))),
        emptyList(),
        emptyList(),
        __prideRel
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
