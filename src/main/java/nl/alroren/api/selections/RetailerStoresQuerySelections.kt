/*
 * Describes, as nested Apollo CompiledSelection lists, what is read about a retailer: its name,
 * its logo image URL and its stores, and for each store the address, city, postal code, name and
 * lat/long coordinates. Each l call takes a field name, a type and, as its last argument, the
 * child list beneath it. The chain runs from __root to __retailer, then to __stores and __logo,
 * then to __coordinates. Child lists are declared above their users because object properties
 * initialize top to bottom, and a forward reference would read null.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.Asset
import nl.alroren.api.type.Coordinates
import nl.alroren.api.type.GraphQLFloat
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.RetailerStore
import nl.alroren.api.type.URL

object RetailerStoresQuerySelections {
  private val __coordinates: List<CompiledSelection> = listOf(
    l(
      "lat",
      GraphQLFloat.type,
      listOf(),
      listOf(),
      listOf()
    ),
    l(
      "long",
      GraphQLFloat.type,
      listOf(),
      listOf(),
      listOf()
    )
  )

  /**
   * The coordinates entry embeds __coordinates, so that list has to stay declared above this one.
   */
  private val __stores: List<CompiledSelection> = listOf(
    l(
      "address",
      GraphQLString.type,
      listOf(),
      listOf(),
      listOf()
    ),
    l(
      "city",
      GraphQLString.type,
      listOf(),
      listOf(),
      listOf()
    ),
    l(
      "coordinates",
      Coordinates.type,
      listOf(),
      listOf(),
      __coordinates
    ),
    l(
      "postalCode",
      GraphQLString.type,
      listOf(),
      listOf(),
      listOf()
    ),
    l(
      "name",
      GraphQLString.type,
      listOf(),
      listOf(),
      listOf()
    )
  )

  private val __logo: List<CompiledSelection> = listOf(
    l(
      "imageUrl",
      URL.type,
      listOf(),
      listOf(),
      listOf()
    )
  )

  /**
   * Only stores puts b_2(5) in its fourth argument list; logo and name pass empty lists.
   */
  private val __retailer: List<CompiledSelection> = listOf(
    l(
      "stores",
      n_2.b(n_2.a(n_2.b(RetailerStore.type))),
      listOf(),
      listOf(b_2(5)),
      __stores
    ),
    l(
      "logo",
      Asset.type,
      listOf(),
      listOf(),
      __logo
    ),
    l(
      "name",
      n_2.b(GraphQLString.type),
      listOf(),
      listOf(),
      listOf()
    )
  )

  /**
   * This is the only public list here, and it is the one callers read.
   */
  val __root: List<CompiledSelection> = listOf(
    l(
      "retailer",
      Retailer.type,
      listOf(),
      listOf(b_2(5)),
      __retailer
    )
  )
}
