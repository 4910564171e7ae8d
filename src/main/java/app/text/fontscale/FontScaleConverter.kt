/*
 * Maps sp to dp and back by piecewise linear interpolation over two paired tables. Each direction
 * uses one table as source and the other as target. Equality, hashing and text use array contents.
 */
package app.text.fontscale

/** Converter used for non-linear scaling of font density */
class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : ValueConverter {
    init {
        // Failing this throws IllegalArgumentException, so both tables always have at least one
        // entry.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /** Convert a value in sp to a value in dp */
    override fun convert(value: Float): Float = interpolate(value, fromSpValues, toDpValues)

    /** Convert a value in dp to a value in sp */
    override fun invert(value: Float): Float = interpolate(value, toDpValues, fromSpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false
        if (!fromSpValues.contentEquals(other.fromSpValues)) return false
        if (!toDpValues.contentEquals(other.toDpValues)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"
    }

    companion object {
        // Piecewise linear lookup; values outside the table follow the nearest segment
        private fun interpolate(value: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val last = sourceValues.size - 1
            if (last == 0) {
                // A one-entry table scales proportionally: with source 10 and target 20, 5 becomes
                // 10.
                return if (sourceValues[0] == 0f) value else value * targetValues[0] / sourceValues[0]
            }
            var upper = 1
            // Stops at the first source entry not below value, capped at the last. Values past
            // either end extend the nearest segment, which assumes an ascending source table.
            while (upper < last && sourceValues[upper] < value) {
                upper++
            }
            val lower = upper - 1
            val span = sourceValues[upper] - sourceValues[lower]
            // Duplicate source entries give a zero span; returning the upper target avoids
            // dividing by zero.
            if (span == 0f) {
                return targetValues[upper]
            }
            // With sources [10, 20], targets [10, 30] and value 15, fraction is 0.5 and the result
            // is 20.
            val fraction = (value - sourceValues[lower]) / span
            return targetValues[lower] + fraction * (targetValues[upper] - targetValues[lower])
        }
    }
}
