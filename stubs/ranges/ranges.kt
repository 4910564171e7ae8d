// Stands for Kotlin's ranges: Ranges.clamp(value, min, max) = value.coerceIn(min, max).
package ranges

object Ranges {
    @JvmStatic fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
