package app.counter

/**
 * Hash steps of generated hashCode methods for Float fields.
 */
object FloatHashing {
    /** Adds the hash of [value] to [hash] and multiplies by [multiplier]: (hash + h(value)) * m. */
    @JvmStatic
    fun combine(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
