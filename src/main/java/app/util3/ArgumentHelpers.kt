package app.util3

/**
 * String steps of generated toString methods.
 */
object ArgumentHelpers {
    /** The prefix followed by the number, e.g. (1009, "code: ") gives "code: 1009". */
    @JvmStatic
    fun appendIntToString(value: Int, prefix: String): String = prefix + value
}
