/*
 * Pairs a slot's JSON config with the targeting it was looked up under. Equality and hashing cover
 * both fields; two nulls count as equal, and a null hashes as 0.
 */
package ads

class TargetedAdConfig(
    val json: String?,
    val targeting: AdTargeting?,
) {
    override fun toString(): String {
        val sb = StringBuilder()
        // Appending a null field writes the text null, as a string template would.
        sb.append("TargetedAdConfig(json=")
            .append(json)
            .append(", targeting=")
            .append(targeting)
            .append(")")
        return sb.toString()
    }

    override fun hashCode(): Int {
        var result = json?.hashCode() ?: 0
        result = 31 * result + (targeting?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TargetedAdConfig) return false
        if (json != other.json) return false
        if (targeting != other.targeting) return false
        return true
    }
}
