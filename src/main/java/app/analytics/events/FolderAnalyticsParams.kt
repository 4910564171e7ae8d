/*
 * Describes an opened folder for analytics. Equality covers all five fields, and toAnalyticsMap
 * flattens them into string pairs with fixed event and screen tags, so equal params always give
 * the same map.
 */
package app.analytics.events

import app.folder5.VersionId

class FolderAnalyticsParams(val id: VersionId, val retailerName: String, val categoryName: String, val categoryId: String, val folderName: String) : AnalyticsParams {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderAnalyticsParams) return false

        if (id != other.id) return false
        if (retailerName != other.retailerName) return false
        if (categoryName != other.categoryName) return false
        if (categoryId != other.categoryId) return false
        if (folderName != other.folderName) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash from the id's underlying value, then folds in each string with a factor
        // of 31.
        var result = id.value.hashCode()
        result = 31 * result + retailerName.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + folderName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Folder(id=$id, retailerName=$retailerName, categoryName=$categoryName, categoryId=$categoryId, folderName=$folderName)"
    }

    /**
     * The two literal entries mark a folder open on the FolderDetails screen. The other entries
     * copy fields one-to-one, with categoryName and categoryId in the second and third category
     * slots.
     */
    override fun toAnalyticsMap(): Map<String, String> {
        return mapOf(
            "item_id" to id.value,
            "item_name" to folderName,
            "item_brand" to retailerName,
            "item_category" to "folder_open",
            "item_category2" to categoryName,
            "item_category3" to categoryId,
            "page_screen_name" to "FolderDetails"
        )
    }
}
