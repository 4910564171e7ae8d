package be.pellatix.advertising.userprofile.builder

object EventsParameterBuilder : Builder<Map<String, Any>, Map<String, String>> {
    private const val EMPTY_VALUE = ""
    private const val NULL_VALUE = "null"
    private const val UNDEFINED_VALUE = "undefined"

    // Event parameter values might contain quotation marks in the beginning and end, removing them
    private val CLEAN_TRAILING_QUOTE_REGEX = Regex("^\"|\"$")

    /**
     * Drops nulls and the literal strings "undefined" and "null", strips one leading or trailing
     * quote, then drops empties. For example, "\"abc\"" becomes abc.
     */
    override fun build(param: Map<String, Any>): Map<String, String> {
        return param
            .filterValues { it != UNDEFINED_VALUE && it != NULL_VALUE && it != null }
            .mapValues { it.value.toString().replace(CLEAN_TRAILING_QUOTE_REGEX, EMPTY_VALUE) }
            .filterValues { it != EMPTY_VALUE }
    }
}
