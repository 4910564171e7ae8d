/*
 * Describes the full response shape of an offer query, fetched through one offerId argument, as a
 * tree of Apollo CompiledSelection lists. The offer reuses OfferFragmentSelections.__root and adds
 * folder details, brands, related offers, tags, leveled category ids, Google product categories
 * and a deeplinkUrl. Related offers reuse the same fragment list, so changing that fragment
 * changes both levels at once. Each private list is read by lists declared after it, and Kotlin
 * runs object initialisers in textual order, so inner lists must stay above the lists that use
 * them.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.m
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.fragment.selections.OfferFragmentSelections
import nl.alroren.api.type.DisplayProductCategory
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.FolderInfo
import nl.alroren.api.type.FolderLocation
import nl.alroren.api.type.FolderVersion
import nl.alroren.api.type.GoogleProductCategory
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLInt
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.LeveledCategory
import nl.alroren.api.type.Offer
import nl.alroren.api.type.Tag

public object OfferQuerySelections {
  /**
   * Only the edition name is read here, and it is reached through folderInfo, then folderVersion,
   * then folderEdition.
   */
  private val __folderEdition: List<CompiledSelection> = listOf(
    l(
      "name",
      n_2.b(GraphQLString.type),
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  private val __folderVersion: List<CompiledSelection> = listOf(
    l(
      "folderEdition",
      FolderEdition.type,
      emptyList(),
      emptyList(),
      __folderEdition
    )
  )

  /**
   * For each folder location, only the page number, typed as GraphQLInt, is requested.
   */
  private val __folderLocations: List<CompiledSelection> = listOf(
    l(
      "page",
      n_2.b(GraphQLInt.type),
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  /**
   * Combines the version chain above with the location list. folderVersion passes
   * FolderVersion.type with no wrapping, while folderLocations wraps its element type in three n_2
   * calls.
   */
  private val __folderInfo: List<CompiledSelection> = listOf(
    l(
      "folderVersion",
      FolderVersion.type,
      emptyList(),
      emptyList(),
      __folderVersion
    ),
    l(
      "folderLocations",
      n_2.b(n_2.a(n_2.b(FolderLocation.type))),
      emptyList(),
      emptyList(),
      __folderLocations
    )
  )

  /**
   * Each related offer carries __typename and the shared Offer fragment fields. It does not get
   * the extra folder, tag or category fields that the outer offer selects.
   */
  private val __relatedOffers: List<CompiledSelection> = listOf(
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

  private val __tags: List<CompiledSelection> = listOf(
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
    )
  )

  /**
   * Both fields are selected on each LeveledCategory element, and both are GraphQLInt values.
   */
  private val __productCategoryIds: List<CompiledSelection> = listOf(
    l(
      "level",
      n_2.b(GraphQLInt.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "productCategory",
      n_2.b(GraphQLInt.type),
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  private val __display: List<CompiledSelection> = listOf(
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
    )
  )

  /**
   * Each Google product category gives its id and a display object, whose id and name come from
   * __display.
   */
  private val __googleProductCategories: List<CompiledSelection> = listOf(
    l(
      "id",
      n_2.b(GraphQLID.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "display",
      DisplayProductCategory.type,
      emptyList(),
      emptyList(),
      __display
    )
  )

  /**
   * The first two entries mirror __relatedOffers, and the entries after them add fields that only
   * this query reads. productCategoryIds wraps LeveledCategory.type in five n_2 calls, two more
   * than the other list fields. brands and deeplinkUrl select no sub-fields.
   */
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
    ),
    l(
      "folderInfo",
      FolderInfo.type,
      emptyList(),
      emptyList(),
      __folderInfo
    ),
    l(
      "brands",
      n_2.a(n_2.b(GraphQLString.type)),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "relatedOffers",
      n_2.b(n_2.a(n_2.b(Offer.type))),
      emptyList(),
      emptyList(),
      __relatedOffers
    ),
    l(
      "tags",
      n_2.b(n_2.a(n_2.b(Tag.type))),
      emptyList(),
      emptyList(),
      __tags
    ),
    l(
      "productCategoryIds",
      n_2.b(n_2.a(n_2.b(n_2.a(n_2.b(LeveledCategory.type))))),
      emptyList(),
      emptyList(),
      __productCategoryIds
    ),
    l(
      "googleProductCategories",
      n_2.b(n_2.a(n_2.b(GoogleProductCategory.type))),
      emptyList(),
      emptyList(),
      __googleProductCategories
    ),
    l(
      "deeplinkUrl",
      GraphQLString.type,
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  /**
   * The root holds a single field, offer, whose only argument entry is b_2(5). Every other list in
   * this object hangs beneath it through __offer.
   */
  public val __root: List<CompiledSelection> = listOf(
    l(
      "offer",
      Offer.type,
      emptyList(),
      // argument: offerId
      listOf(
        b_2(5)
      ),
      __offer
    )
  )
}
