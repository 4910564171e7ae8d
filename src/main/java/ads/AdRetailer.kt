/*
 * Describes the retailer and category an ad request targets. All four fields are non-null strings,
 * and the ids are later parsed as integers for the query.
 */
package ads

class AdRetailer(
    val id: String,
    val name: String,
    val categoryId: String,
    val categoryName: String,
) {
    override fun toString(): String =
        "AdRetailer(id=$id, name=$name, categoryId=$categoryId, categoryName=$categoryName)"

    /**
     * Combines the four field hashes in declaration order with multiplier 31, over the same fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdRetailer) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        return true
    }
}
