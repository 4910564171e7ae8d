/*
 * Reports a political-ad disclaimer failure. The reason defaults to "missing_template", so callers
 * need only supply the creative and auction IDs, and no template key is sent.
 */
package ad.tracking

public data class PoliticalAdDisclaimerError(
  public val reason: String = "missing_template",
  public val creativeId: String,
  public val adAuctionId: String,
  public val sdkVersion: String = "10.15.1",
) : AdEvent2() {
  public override val parameters: Map<String, String> = mapOf(
    "ad_product" to "political-ad-disclaimer",
    "reason" to reason,
    "ad_creative_id" to creativeId,
    "ad_auction_id" to adAuctionId,
    "sdk_version" to sdkVersion,
  )
}
