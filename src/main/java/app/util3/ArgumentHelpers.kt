package app.util3

/**
 * String steps of generated toString methods.
 */
object ArgumentHelpers {
    /** The prefix followed by the number, e.g. (1009, "code: ") gives "code: 1009". */
    @JvmStatic
    fun appendIntToString(value: Int, prefix: String): String = prefix + value

    /** A builder that starts with the text, e.g. the head of an SQL statement. */
    @JvmStatic
    fun builderOf(text: String): StringBuilder = StringBuilder(text)

    /** Appends n comma-separated placeholders, e.g. 3 gives "?,?,?". */
    @JvmStatic
    fun appendPlaceholders(n: Int, builder: StringBuilder) = androidx.room.util.appendPlaceholders(builder, n)
}
