/*
 * Describes a click on one seamless-carousel ad slide as a flat string map, built once when the
 * event is constructed.
 */
package ad.tracking

public data class AdCarouselSlideClick(
  val adSlideIndex: Int,
  val adSlideCount: Int,
  val adAuctionId: String,
  val adText: String,
) : AdvertisingTrackingEvent() {
  override val parameters: Map<String, String> = mapOf(
    "ad_product" to "seamless-carousel",
    "ad_interaction" to "slide-click",
    "ad_slide_index" to "${adSlideIndex + 1}",
    "ad_slide_count" to adSlideCount.toString(),
    "ad_auction_id" to adAuctionId,
    "ad_text" to adText,
  )
}
