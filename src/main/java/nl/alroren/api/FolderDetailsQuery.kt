/*
 * Describes one GraphQL query, FolderDetails, and the typed result it decodes into, built on
 * Apollo's Query interface. The query takes one versionId. id(), name() and document() return the
 * companion constants. serializeVariables hands the versionId to the variables adapter, and
 * adapter() decodes the response through the generated response adapter. The nested data classes
 * below mirror the selection set in OPERATION_DOCUMENT field for field, so a change to the
 * document needs matching changes to these classes and to both adapters.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import kotlinx.datetime.Instant
import nl.alroren.api.adapter.FolderDetailsQuery_ResponseAdapter
import nl.alroren.api.adapter.FolderDetailsQuery_VariablesAdapter
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.selections.FolderDetailsQuerySelections
import nl.alroren.api.type.MovieSource
import nl.alroren.api.type.Query
import java.net.URL

/**
 * versionId fills the required $versionId: ID! variable, so it cannot be null.
 */
data class FolderDetailsQuery(
  val versionId: String
) : com.apollographql.apollo.api.Query<FolderDetailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = c_2.c(FolderDetailsQuery_ResponseAdapter.Data, false)

  /**
   * FolderDetailsQuerySelections.__root supplies the selection tree for the root field named data.
   */
  override fun rootField(): l = l(
      "data",
      lk.c_2.f(Query.Companion, "data", "name", "type"),
      emptyList(),
      emptyList(),
      FolderDetailsQuerySelections.__root
  )

  /**
   * Delegates to the variables adapter, which receives this whole query and so reads versionId
   * from it; withDefaultValues is passed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    FolderDetailsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * folderVersion is nullable, so callers must check it for null before they read the folder.
   */
  data class Data(
    val folderVersion: FolderVersion?
  ) : g0_2

  /**
   * numberOfPages is a separate field from the response and is not computed from spreads.
   */
  data class FolderVersion(
    val folderEdition: FolderEdition?,
    val cover: Cover?,
    val id: String,
    val numberOfPages: Int,
    val spreads: List<Spread>
  )

  /**
   * validFrom and validThru are decoded into kotlinx.datetime Instant values rather than kept as
   * strings.
   */
  data class FolderEdition(
    val id: String,
    val name: String,
    val validFrom: Instant,
    val validThru: Instant,
    val retailer: Retailer?
  )

  /**
   * retailerFragment holds the fields of the RetailerFragment fragment: name, id, permaname, both
   * logos, color, category and showLocationSelector.
   */
  data class Retailer(
    val __typename: String,
    val retailerFragment: RetailerFragment
  )

  data class Cover(
    val imageUrl: URL?
  )

  /**
   * Both lists are required and, as the schema declares, hold no null elements.
   */
  data class Spread(
    val pages: List<Page>,
    val items: List<Item>
  )

  data class Page(
    val assetUrl: URL?
  )

  /**
   * Each nullable on-field matches one "... on SpreadX" type condition in the document. Code that
   * reads an Item should use __typename to decide which of them to read.
   */
  data class Item(
    val __typename: String,
    val onSpreadOffer: OnSpreadOffer?,
    val onSpreadCoupon: OnSpreadCoupon?,
    val onSpreadLink: OnSpreadLink?,
    val onSpreadPageRef: OnSpreadPageRef?,
    val onSpreadImage: OnSpreadImage?,
    val onSpreadSlideShow: OnSpreadSlideShow?,
    val onSpreadMovie: OnSpreadMovie?
  )

  data class OnSpreadOffer(
    val spreadItemBase: SpreadItemBase
  )

  /**
   * Only the SpreadOffer branch selects offer.heading; the coupon and link variants select just
   * the offer id.
   */
  data class SpreadItemBase(
    val __typename: String,
    val offer: Offer?,
    val spreadPosition: nl.alroren.api.fragment.SpreadPosition
  )

  data class Offer(
    val id: String,
    val heading: String?
  )

  data class OnSpreadCoupon(
    val spreadItemBase: SpreadItemBase1
  )

  data class SpreadItemBase1(
    val __typename: String,
    val offer: Offer1?,
    val spreadPosition: nl.alroren.api.fragment.SpreadPosition
  )

  data class Offer1(
    val id: String
  )

  data class OnSpreadLink(
    val spreadItemBase: SpreadItemBase2,
    val deeplinkUrl: URL?
  )

  data class SpreadItemBase2(
    val __typename: String,
    val offer: Offer2?,
    val spreadPosition: nl.alroren.api.fragment.SpreadPosition
  )

  data class Offer2(
    val id: String
  )

  data class OnSpreadPageRef(
    val spreadItemBase: SpreadItemBase3,
    val pagenumber: Int
  )

  /**
   * Page references, images, slide shows and movies select no offer at all, only the
   * SpreadPosition fragment's bounds and zIndex.
   */
  data class SpreadItemBase3(
    val __typename: String,
    val spreadPosition: nl.alroren.api.fragment.SpreadPosition
  )

  data class OnSpreadImage(
    val spreadItemBase: SpreadItemBase4,
    val assetUrl: URL
  )

  data class SpreadItemBase4(
    val __typename: String,
    val spreadPosition: nl.alroren.api.fragment.SpreadPosition
  )

  /**
   * Unlike backgroundColor, the animation values are non-null Doubles, so the adapter must find
   * them in every slide-show item.
   */
  data class OnSpreadSlideShow(
    val spreadItemBase: SpreadItemBase5,
    val backgroundColor: String?,
    val animationDuration: Double,
    val animationDelay: Double,
    val assets: List<Asset>
  )

  data class SpreadItemBase5(
    val __typename: String,
    val spreadPosition: nl.alroren.api.fragment.SpreadPosition
  )

  data class Asset(
    val url: URL
  )

  data class OnSpreadMovie(
    val spreadItemBase: SpreadItemBase6,
    val autoplay: Boolean,
    val overlay: Boolean,
    val assetUrl: URL,
    val movieSource: MovieSource
  )

  data class SpreadItemBase6(
    val __typename: String,
    val spreadPosition: nl.alroren.api.fragment.SpreadPosition
  )

  companion object {
    // id() returns this fixed identifier.
    const val OPERATION_ID: String = "3785ea8139d221fe4498be01978e74abf1548833ed95ac915b877b327e84f7b3"

    // A getter rebuilds the string on every access. ${'$'} produces a literal dollar sign inside
    // the Kotlin template, and the two fragment definitions are appended after the query text.
    val OPERATION_DOCUMENT: String
      get() = "query FolderDetails(${'$'}versionId: ID!) { folderVersion(versionId: ${'$'}versionId) { folderEdition { id name validFrom validThru retailer { __typename ...RetailerFragment } } cover { imageUrl } id numberOfPages spreads { pages { assetUrl } items { __typename ... on SpreadOffer { spreadItemBase { __typename ...SpreadPosition offer { id heading } } } ... on SpreadCoupon { spreadItemBase { __typename ...SpreadPosition offer { id } } } ... on SpreadLink { spreadItemBase { __typename ...SpreadPosition offer { id } } deeplinkUrl } ... on SpreadPageRef { spreadItemBase { __typename ...SpreadPosition } pagenumber } ... on SpreadImage { spreadItemBase { __typename ...SpreadPosition } assetUrl } ... on SpreadSlideShow { spreadItemBase { __typename ...SpreadPosition } backgroundColor animationDuration animationDelay assets { url } } ... on SpreadMovie { spreadItemBase { __typename ...SpreadPosition } autoplay overlay assetUrl movieSource } } } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment SpreadPosition on SpreadItemBase { bounds { height width x y } zIndex }"

    // Matches the operation name declared in the document's "query FolderDetails" header.
    const val OPERATION_NAME: String = "FolderDetails"
  }
}
