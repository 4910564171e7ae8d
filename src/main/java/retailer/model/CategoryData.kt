/*
 * Holds a category's id, name and optional perma name, with value equality over all three fields
 * and a hash built from the same fields.
 */
package retailer.model

class CategoryData(
    val id: String,
    val name: String,
    val permaName: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryData) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (permaName != other.permaName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null permaName adds 0 after the multiply.
        result = 31 * result + (permaName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CategoryData(id=$id, name=$name, permaName=$permaName)"
    }
}
