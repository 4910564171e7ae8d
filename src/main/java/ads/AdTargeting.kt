/*
 * Carries the optional retailer and category values attached to a slot's config. Any field may be
 * null, and instances compare and hash by all four fields.
 */
package ads

class AdTargeting(
    val retailerName: String?,
    val retailerCode: String?,
    val categoryName: String?,
    val categoryCode: String?,
) {
    override fun toString(): String =
        "AdTargeting(retailerName=$retailerName, retailerCode=$retailerCode, categoryName=$categoryName, categoryCode=$categoryCode)"

    override fun hashCode(): Int {
        // A null field counts as 0, so targeting with every field null hashes to 0.
        var result = retailerName?.hashCode() ?: 0
        result = 31 * result + (retailerCode?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (categoryCode?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdTargeting) return false
        if (retailerName != other.retailerName) return false
        if (retailerCode != other.retailerCode) return false
        if (categoryName != other.categoryName) return false
        if (categoryCode != other.categoryCode) return false
        return true
    }
}
