/*
 * Text motion setting with two shared instances, Static and Animated; two instances are equal when
 * both internal fields match.
 */
package app.style

class TextMotion internal constructor(
    internal val a: Int,
    internal val b: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false
        return a == other.a && b == other.b
    }

    /**
     * Combines both fields like equals does, so equal instances hash alike.
     */
    override fun hashCode(): Int = a.hashCode() * 31 + b.hashCode()

    /**
     * when matches by equals, so any instance with Static's or Animated's fields prints that name;
     * any other pair of fields prints Invalid.
     */
    override fun toString() = when (this) {
        Static -> "TextMotion.Static"
        Animated -> "TextMotion.Animated"
        else -> "Invalid"
    }

    companion object {
        /**
         * Represents a setting where text is static.
         */
        val Static = TextMotion(2, false)

        /**
         * Represents a setting where text is animated.
         */
        val Animated = TextMotion(1, true)
    }
}
