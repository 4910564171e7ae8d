package tracking.convert

object ParamCleaner : AnalyticsEvent {
    // Matches a double quote at the start or at the end of a value
    val quoteRegex = Regex("^\"|\"$")
    /**
     * Quotes are stripped before the empty check, so a value made of two quotes is dropped.
     */
    override fun convert(param: Map<Any?, Any?>): Map<Any?, Any?> {
        return param
            .filterValues { it != "undefined" && it != "null" && it != null }
            .mapValues { quoteRegex.replace(it.value.toString(), "") }
            .filterValues { it != "" }
    }

}
