/*
 * Wraps one ad slot's config as a JSON string or null; instances compare and hash by that string
 * alone.
 */
package ads

class AdConfig(
    val json: String?,
) {
    override fun toString(): String = "AdConfig(json=$json)"

    override fun hashCode(): Int = json?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdConfig) return false
        if (json != other.json) return false
        return true
    }
}
