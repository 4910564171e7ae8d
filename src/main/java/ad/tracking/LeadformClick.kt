/*
 * Reports an interaction on a seamless-leadform page as a string map. The caller supplies the
 * interaction kind, and the page index is shifted to one-based.
 */
package ad.tracking

import ads.internal.DateFormats
import java.util.Date

public data class LeadformClick(
  val pageIndex: Int,
  val pageCount: Int,
  val adAuctionId: String,
  val adTemplate: String,
  val ctaText: String,
  val adInteraction: String,
) : AdEvent2() {

  public override val parameters: Map<String, String> = mapOf(
    "ad_product" to "seamless-leadform",
    "ad_interaction" to adInteraction,
    "ad_template" to adTemplate,
    "ad_page_index" to "${pageIndex + 1}",
    "ad_page_count" to pageCount.toString(),
    "ad_auction_id" to adAuctionId,
    "ad_text" to ctaText,
    "ad_timestamp" to DateFormats.formatIsoString(Date())
  )
}
