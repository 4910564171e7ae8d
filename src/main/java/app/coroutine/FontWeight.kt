/*
 * Models a font weight limited to 1 through 1000, ordered, compared and hashed by its integer
 * value, with shared instances for the hundred-step weights and named aliases over them.
 */
package app.coroutine

import app.checks.throwIllegalArgument

public class FontWeight(public val weight: Int) : Comparable<FontWeight> {

    public companion object {
        private val W100 = FontWeight(100)
        private val W200 = FontWeight(200)
        private val W300 = FontWeight(300)
        val W400 = FontWeight(400)
        val W500 = FontWeight(500)
        val W600 = FontWeight(600)
        private val W700 = FontWeight(700)
        private val W800 = FontWeight(800)
        private val W900 = FontWeight(900)

        val Normal = W400
        val Medium = W500
        val SemiBold = W600
        val Bold = W700
        val ExtraBold = W800

        /**
         * Gives the nine hundred-step weights from 100 to 900 in ascending order, including the
         * private ones.
         */
        val AllWeights = listOf(W100, W200, W300, Normal, Medium, SemiBold, Bold, ExtraBold, W900)
    }

    init {
        // Checked on every construction, so e.g. FontWeight(0) or FontWeight(1001) is rejected
        // through throwIllegalArgument.
        if (weight !in 1..1000) {
            throwIllegalArgument("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    fun compareWeight(other: FontWeight) =
        weight.compareTo(other.weight)

    override operator fun compareTo(other: FontWeight): Int = compareWeight(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        return weight == other.weight
    }

    /**
     * The weight itself is the hash, which matches equals comparing only weight.
     */
    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

}
