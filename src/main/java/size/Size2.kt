/*
 * Pairs a width and a height dimension, with equality over both fields; ORIGINAL uses the original
 * default for each.
 */
package size

class Size2(val width: Dimension, val height: Dimension) {
    companion object {
        val ORIGINAL = Size2(DimensionDefaults.ORIGINAL, DimensionDefaults.ORIGINAL)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 * width + height, so swapping width and height usually
        // changes the hash.
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed prefix is "Size", not the class name.
        return "Size(width=$width, height=$height)"
    }
}
