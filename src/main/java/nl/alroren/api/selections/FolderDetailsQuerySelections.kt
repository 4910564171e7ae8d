/*
 * Builds, as Apollo compiled selection trees, the full set of fields that a folderVersion query
 * asks for, so that responses can be matched against it. Only __root is public; every other list
 * is a private subtree that a parent field attaches through selections(). The data path runs from
 * __root to folderVersion, then to folderEdition, cover and spreads, then to each spread's pages
 * and items, and from there into one inline fragment per item type. Kotlin runs an object's
 * property initializers in textual order, so each subtree must be declared above every list that
 * refers to it.
 */
package nl.alroren.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import eg.list
import eg.notNull
import com.apollographql.apollo.api.CompiledVariable
import nl.alroren.api.fragment.selections.RetailerFragmentSelections
import nl.alroren.api.fragment.selections.SpreadPositionSelections
import nl.alroren.api.type.Asset
import nl.alroren.api.type.Date
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.FolderPage
import nl.alroren.api.type.FolderVersion
import nl.alroren.api.type.GraphQLBoolean
import nl.alroren.api.type.GraphQLFloat
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLInt
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.ImageAsset
import nl.alroren.api.type.MovieSource
import nl.alroren.api.type.Offer
import nl.alroren.api.type.Query
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.Spread
import nl.alroren.api.type.SpreadItem
import nl.alroren.api.type.SpreadItemBase
import nl.alroren.api.type.URL

/**
 * Holds only immutable lists built once, on first access to the object, and shared by every use of
 * the query.
 */
public object FolderDetailsQuerySelections {
  /**
   * Always selects __typename alongside the Retailer fragment, so the response reports the
   * concrete type that the fragment's type condition is checked against. The fragment's own fields
   * live in RetailerFragmentSelections.__root.
   */
  private val __retailer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Retailer",
      possibleTypes = listOf("Retailer")
    ).selections(RetailerFragmentSelections.__root).build()
  )

  /**
   * Folder edition fields. The retailer field at its end is typed without notNull(), unlike id,
   * name and the two dates, and pulls in __retailer, which therefore has to be declared above this
   * list.
   */
  private val __folderEdition: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "validFrom",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "validThru",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "retailer",
      type = Retailer.type
    ).selections(__retailer).build()
  )

  /**
   * The single field requested under folderVersion.cover; __folderVersion attaches it.
   */
  private val __cover: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageUrl",
      type = URL.type
    ).build()
  )

  /**
   * Requested for every element of a spread's pages list, so each page yields just its assetUrl.
   */
  private val __pages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assetUrl",
      type = URL.type
    ).build()
  )

  /**
   * Offer fields for SpreadOffer items only. This is the one offer subtree that also asks for
   * heading; the coupon and link paths use their own copies, which ask for id alone.
   */
  private val __offer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "heading",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Shared shape of a spread item's base for the SpreadOffer path: __typename, the fields of
   * SpreadPositionSelections.__root applied under a SpreadItemBase type condition, and the offer
   * with its heading.
   */
  private val __spreadItemBase: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadItemBase",
      possibleTypes = listOf("SpreadItemBase")
    ).selections(SpreadPositionSelections.__root).build(),
    CompiledField.Builder(
      name = "offer",
      type = Offer.type
    ).selections(__offer).build()
  )

  /**
   * Fields requested when an item's concrete type is SpreadOffer.
   */
  private val __onSpreadOffer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spreadItemBase",
      type = SpreadItemBase.type.notNull()
    ).selections(__spreadItemBase).build()
  )

  /**
   * A separate list with the same content as __offer2, so the coupon path can change on its own;
   * editing it leaves the link and offer paths untouched.
   */
  private val __offer1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Same as __spreadItemBase except that the offer selects only id (through __offer1). It is used
   * only by the coupon path.
   */
  private val __spreadItemBase1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadItemBase",
      possibleTypes = listOf("SpreadItemBase")
    ).selections(SpreadPositionSelections.__root).build(),
    CompiledField.Builder(
      name = "offer",
      type = Offer.type
    ).selections(__offer1).build()
  )

  /**
   * Fields requested when an item's concrete type is SpreadCoupon.
   */
  private val __onSpreadCoupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spreadItemBase",
      type = SpreadItemBase.type.notNull()
    ).selections(__spreadItemBase1).build()
  )

  /**
   * Offer subtree used only by the SpreadLink path.
   */
  private val __offer2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Base subtree for SpreadLink items, with the offer reduced to its id through __offer2.
   */
  private val __spreadItemBase2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadItemBase",
      possibleTypes = listOf("SpreadItemBase")
    ).selections(SpreadPositionSelections.__root).build(),
    CompiledField.Builder(
      name = "offer",
      type = Offer.type
    ).selections(__offer2).build()
  )

  /**
   * SpreadLink adds deeplinkUrl, typed without notNull(), next to its base.
   */
  private val __onSpreadLink: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spreadItemBase",
      type = SpreadItemBase.type.notNull()
    ).selections(__spreadItemBase2).build(),
    CompiledField.Builder(
      name = "deeplinkUrl",
      type = URL.type
    ).build()
  )

  /**
   * From here down, each base subtree (__spreadItemBase3 to __spreadItemBase6) selects no offer,
   * only __typename and the SpreadItemBase fragment. Each item type gets its own copy, so a change
   * to one path must be repeated in the others if they are meant to stay alike.
   */
  private val __spreadItemBase3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadItemBase",
      possibleTypes = listOf("SpreadItemBase")
    ).selections(SpreadPositionSelections.__root).build()
  )

  /**
   * SpreadPageRef items carry a pagenumber, typed with notNull(), next to their base.
   */
  private val __onSpreadPageRef: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spreadItemBase",
      type = SpreadItemBase.type.notNull()
    ).selections(__spreadItemBase3).build(),
    CompiledField.Builder(
      name = "pagenumber",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Base subtree used only by the SpreadImage path.
   */
  private val __spreadItemBase4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadItemBase",
      possibleTypes = listOf("SpreadItemBase")
    ).selections(SpreadPositionSelections.__root).build()
  )

  /**
   * SpreadImage adds an assetUrl typed with notNull(), whereas the page-level assetUrl in __pages
   * is typed without it.
   */
  private val __onSpreadImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spreadItemBase",
      type = SpreadItemBase.type.notNull()
    ).selections(__spreadItemBase4).build(),
    CompiledField.Builder(
      name = "assetUrl",
      type = URL.type.notNull()
    ).build()
  )

  /**
   * Base subtree used only by the SpreadSlideShow path.
   */
  private val __spreadItemBase5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadItemBase",
      possibleTypes = listOf("SpreadItemBase")
    ).selections(SpreadPositionSelections.__root).build()
  )

  /**
   * Each entry of a slideshow's assets list yields only its url.
   */
  private val __assets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = URL.type.notNull()
    ).build()
  )

  /**
   * SpreadSlideShow selects a backgroundColor typed without notNull(), two float timing fields
   * typed with it, and an assets list of ImageAsset built as notNull().list().notNull(), each
   * element expanded through __assets.
   */
  private val __onSpreadSlideShow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spreadItemBase",
      type = SpreadItemBase.type.notNull()
    ).selections(__spreadItemBase5).build(),
    CompiledField.Builder(
      name = "backgroundColor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "animationDuration",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "animationDelay",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assets",
      type = ImageAsset.type.notNull().list().notNull()
    ).selections(__assets).build()
  )

  /**
   * Base subtree used only by the SpreadMovie path.
   */
  private val __spreadItemBase6: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadItemBase",
      possibleTypes = listOf("SpreadItemBase")
    ).selections(SpreadPositionSelections.__root).build()
  )

  /**
   * SpreadMovie selects two booleans, an assetUrl and a movieSource, all four typed with
   * notNull(), next to its base.
   */
  private val __onSpreadMovie: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "spreadItemBase",
      type = SpreadItemBase.type.notNull()
    ).selections(__spreadItemBase6).build(),
    CompiledField.Builder(
      name = "autoplay",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "overlay",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assetUrl",
      type = URL.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "movieSource",
      type = MovieSource.type.notNull()
    ).build()
  )

  /**
   * Polymorphic item selection. __typename comes first, and each of the seven inline fragments
   * names one concrete type in both typeCondition and possibleTypes, so only the fragment matching
   * an item's type applies. An item of any other type yields just __typename. Adding an item type
   * means adding a fragment here and declaring its subtree above this list.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadOffer",
      possibleTypes = listOf("SpreadOffer")
    ).selections(__onSpreadOffer).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadCoupon",
      possibleTypes = listOf("SpreadCoupon")
    ).selections(__onSpreadCoupon).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadLink",
      possibleTypes = listOf("SpreadLink")
    ).selections(__onSpreadLink).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadPageRef",
      possibleTypes = listOf("SpreadPageRef")
    ).selections(__onSpreadPageRef).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadImage",
      possibleTypes = listOf("SpreadImage")
    ).selections(__onSpreadImage).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadSlideShow",
      possibleTypes = listOf("SpreadSlideShow")
    ).selections(__onSpreadSlideShow).build(),
    CompiledFragment.Builder(
      typeCondition = "SpreadMovie",
      possibleTypes = listOf("SpreadMovie")
    ).selections(__onSpreadMovie).build()
  )

  /**
   * Each spread yields its pages and its items. Both lists are built as
   * notNull().list().notNull().
   */
  private val __spreads: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pages",
      type = FolderPage.type.notNull().list().notNull()
    ).selections(__pages).build(),
    CompiledField.Builder(
      name = "items",
      type = SpreadItem.type.notNull().list().notNull()
    ).selections(__items).build()
  )

  /**
   * Top-level version fields. folderEdition and cover are typed without notNull(), while id,
   * numberOfPages and the spreads list are typed with it.
   */
  private val __folderVersion: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "folderEdition",
      type = FolderEdition.type
    ).selections(__folderEdition).build(),
    CompiledField.Builder(
      name = "cover",
      type = Asset.type
    ).selections(__cover).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "numberOfPages",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "spreads",
      type = Spread.type.notNull().list().notNull()
    ).selections(__spreads).build()
  )

  /**
   * The single entry point. folderVersion takes the argument Query.__folderVersion_versionId,
   * bound to the operation variable versionId rather than to a literal, so each execution supplies
   * its own id, and the argument's name must match that variable's name. The result is shaped by
   * __folderVersion.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "folderVersion",
      type = FolderVersion.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__folderVersion_versionId).value(CompiledVariable("versionId")).build()
    )).selections(__folderVersion).build()
  )
}
