/*
 * Holds the identifiers of one offer impression, with value equality over all four fields, so
 * impressions with the same offer, product, retailer and category compare and hash alike.
 */
package app.analytics.events

class DnrOfferImpressionData(
    val offerId: String,
    val productId: String,
    val retailerPermaName: String?,
    val categoryPermaName: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DnrOfferImpressionData) return false

        if (offerId != other.offerId) return false
        if (productId != other.productId) return false
        if (retailerPermaName != other.retailerPermaName) return false
        if (categoryPermaName != other.categoryPermaName) return false

        return true
    }

    /**
     * Folds each field in with a factor of 31; a null perma name adds 0 at its step, which keeps
     * equal objects hashing the same.
     */
    override fun hashCode(): Int {
        var result = offerId.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + (retailerPermaName?.hashCode() ?: 0)
        result = 31 * result + (categoryPermaName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DnrOfferImpressionData(offerId=$offerId, productId=$productId, retailerPermaName=$retailerPermaName, categoryPermaName=$categoryPermaName)"
    }
}
