/*
 * Builds the same map as a slide click, but tagged as a slide impression and fixed when the event
 * is created.
 */
package ad.tracking

public data class AdCarouselSlideImpression(
  val adSlideIndex: Int,
  val adSlideCount: Int,
  val adAuctionId: String,
  val adText: String,
) : AdvertisingTrackingEvent() {
  override val parameters: Map<String, String> = mapOf(
    "ad_product" to "seamless-carousel",
    "ad_interaction" to "slide-impression",
    "ad_slide_index" to "${adSlideIndex + 1}",
    "ad_slide_count" to adSlideCount.toString(),
    "ad_auction_id" to adAuctionId,
    "ad_text" to adText,
  )
}
