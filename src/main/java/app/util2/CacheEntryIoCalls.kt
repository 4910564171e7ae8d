package app.util2

/**
 * The parameter readers of CacheEntryIo.kt as the Snowplow events call them, on tracking
 * parameters of any value type: each value is read as its text.
 */
object CacheEntryIo {
    fun getNonEmptyValue(parameters: Map<String, Any>, key: String, default: String, ignoreEmptyValue: Boolean): String =
        parameters.asText().get(key, default, ignoreEmptyValue)

    /** A missing value with no default reads as an empty string. */
    fun mapValueOrDefault(key: String, default: String?, parameters: Map<String, Any>): String =
        parameters.asText().get(key, default).orEmpty()

    private fun Map<String, Any>.asText(): Map<String, String> = mapValues { it.value.toString() }
}
