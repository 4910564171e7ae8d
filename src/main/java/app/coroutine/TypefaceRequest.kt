/*
 * Value object for one platform font request. equals compares all five properties and hashCode
 * mixes the same fields with the usual multiplier of 31, while toString prints the style and
 * synthesis as names.
 */
package app.coroutine

/**
 * Used to indicate a desired input to platform font loading.
 */
 class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: androidx.compose.ui.text.font.FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        // A null family hashes to 0 through Kotlin's nullable hashCode extension, which matches
        // the explicit null handling for the cache key.
        var result = fontFamily.hashCode()
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + fontStyle.hashCode()
        result = 31 * result + fontSynthesis.hashCode()
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        fun styleString(): String {
            return FontStyle.styleName(fontStyle)
        }
        fun synthesisString(): String {
            // Only the four listed codes get names; any other synthesis value prints as Invalid.
            return when (fontSynthesis) {
                0 -> "None"
                1 -> "Weight"
                2 -> "Style"
                65535 -> "All"
                else -> "Invalid"
            }
        }
        return "TypefaceRequest(" +
            "fontFamily=$fontFamily, " +
            "fontWeight=$fontWeight, " +
            "fontStyle=${styleString()}, " +
            "fontSynthesis=${synthesisString()}, " +
            "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
            ")"
    }
}
