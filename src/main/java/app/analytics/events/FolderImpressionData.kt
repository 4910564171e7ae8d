/*
 * Carries what is known about one folder shown in a list: its version, retailer, category and
 * position. Equality covers those five fields, and every field except the position may be null.
 */
package app.analytics.events

import app.folder5.RetailerId
import app.folder5.VersionId

class FolderImpressionData(
    val folderVersionId: VersionId?,
    val retailerId: RetailerId?,
    val retailerName: String?,
    val categoryName: String?,
    val positionIndex: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderImpressionData) return false

        if (folderVersionId != other.folderVersionId) return false
        if (retailerId != other.retailerId) return false
        if (retailerName != other.retailerName) return false
        if (categoryName != other.categoryName) return false
        if (positionIndex != other.positionIndex) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable ids hash through their value and fall back to 0, so a missing id or name adds 0
        // at its step.
        var result = folderVersionId?.value?.hashCode() ?: 0
        result = 31 * result + (retailerId?.value?.hashCode() ?: 0)
        result = 31 * result + (retailerName?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + positionIndex
        // personalPremium is always false
        result = 31 * result + false.hashCode()
        return result
    }

    /**
     * The personalPremium entry is fixed text and has no backing field.
     */
    override fun toString(): String {
        return "FolderImpressionData(folderVersionId=$folderVersionId, retailerId=$retailerId, retailerName=$retailerName, categoryName=$categoryName, positionIndex=$positionIndex, personalPremium=false)"
    }
}
