package app.util2

/** Reads the values of a Snowplow event from the parameters of a tracking call. */
object CacheEntryIo {
    /**
     * The value under [key] when it is a non-empty string, else [default]. With [trim] the value
     * is trimmed first, so a blank value falls back to the default too.
     */
    fun getNonEmptyValue(parameters: Map<String, Any?>, key: String, default: String, trim: Boolean): String {
        val value = (parameters[key] as? String)?.let { if (trim) it.trim() else it }
        return if (value.isNullOrEmpty()) default else value
    }

    /** The value under [key] as text, else [default], else an empty string. */
    fun mapValueOrDefault(key: String, default: String?, parameters: Map<String, Any?>): String =
        parameters[key]?.toString() ?: default ?: ""
}
