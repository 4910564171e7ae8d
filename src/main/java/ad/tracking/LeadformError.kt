/*
 * Packs a leadform failure reason with creative, auction and template identifiers into the
 * reported map. The SDK version is the default unless the caller passes one.
 */
package ad.tracking

public data class LeadformError(
  public val reason: String,
  public val creativeId: String,
  public val adAuctionId: String,
  public val adTemplate: String,
  public val sdkVersion: String = "10.15.1",
) : AdEvent2() {
  override val parameters: Map<String, String> = mapOf(
    "ad_product" to "seamless-leadform",
    "reason" to reason,
    "ad_creative_id" to creativeId,
    "ad_auction_id" to adAuctionId,
    "ad_template" to adTemplate,
    "sdk_version" to sdkVersion,
  )
}
