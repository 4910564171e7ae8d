/*
 * Wraps a font as a cache key whose equality depends on that font alone; its hash is the font's
 * hash multiplied by 31.
 */
package app.coroutine

internal class FontCacheKey(val font: Font) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FontCacheKey &&
            font == other.font
    }

    override fun hashCode(): Int {
        var result = font.hashCode()
        // the loader key is always null and hashes to 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "Key(font=$font, loaderKey=null)"
    }
}
