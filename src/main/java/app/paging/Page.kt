/*
 * Holds one slice of a paged result, the items at an offset plus the total count, compared by
 * value.
 */
package app.paging

class Page(
    val totalCount: Int,
    val offset: Int,
    val data: List<Any?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page) return false

        if (data != other.data) return false
        if (totalCount != other.totalCount) return false
        if (offset != other.offset) return false

        return true
    }

    /**
     * Starts from the list's hash, which depends on element order.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + totalCount
        result = 31 * result + offset
        return result
    }

    override fun toString(): String {
        return "Page(data=$data, totalCount=$totalCount, offset=$offset)"
    }
}
