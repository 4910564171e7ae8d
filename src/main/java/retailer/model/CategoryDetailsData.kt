/*
 * Holds a category's id and name together with its retailers, folders and aisles lists, compared,
 * hashed and printed by value over all five fields.
 */
package retailer.model

class CategoryDetailsData(
    val id: String,
    val name: String,
    val retailers: List<*>,
    val folders: List<*>,
    val aisles: List<*>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryDetailsData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        // List equality is element by element in order, so the same items in a different order
        // make two instances unequal.
        if (retailers != other.retailers) return false
        if (folders != other.folders) return false
        return aisles == other.aisles
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // List hashes depend on content and order, matching the list comparisons in equals.
        result = 31 * result + retailers.hashCode()
        result = 31 * result + folders.hashCode()
        result = 31 * result + aisles.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoryDetailsData(id=$id, name=$name, retailers=$retailers, folders=$folders, aisles=$aisles)"
    }
}
