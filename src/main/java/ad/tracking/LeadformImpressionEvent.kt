/*
 * Describes an impression of one leadform page as a tracking event. Its reported parameters
 * combine the constructor values with fixed product and interaction labels and a timestamp.
 */
package ad.tracking

import ads.internal.DateFormats
import java.util.Date

public data class LeadformImpressionEvent public constructor(
    public val pageIndex: Int,
    public val pageCount: Int,
    public val adAuctionId: String,
    public val adTemplate: String,
) : AdEvent2()
{
    /**
     * Built once when the object is created, so ad_timestamp is the creation time; a LinkedHashMap
     * keeps the keys in the order they are inserted, and pageIndex 0 becomes "1".
     */
    override val parameters: Map<String, String> =
        LinkedHashMap<String, String>().also {
            it["ad_product"] = "seamless-leadform"
            it["ad_interaction"] = "leadform-impression"
            it["ad_template"] = adTemplate
            // The page index is reported one-based.
            it["ad_page_index"] = (pageIndex + 1).toString()
            it["ad_page_count"] = pageCount.toString()
            it["ad_auction_id"] = adAuctionId
            it["ad_timestamp"] = DateFormats.toIsoString(date = Date())
        }

    /**
     * Names the event LeadformImpression and leaves the parameters map out.
     */
    override fun toString(): String =
        "LeadformImpression(pageIndex=$pageIndex, pageCount=$pageCount, adAuctionId=$adAuctionId, adTemplate=$adTemplate)"

}
