package app.config2

/**
 * The exception logger. Arguments left out default to null; every call hands on to the
 * [SafeRunner] behind the interface.
 */
interface Logger2 {

    fun logError(throwable: Throwable, msg: String? = null, message: String? = null) {
        // throwable is always passed on; msg becomes the tag and message the detail.
        (this as SafeRunner).logError(msg, message, throwable)
    }

    suspend fun <T> logWith(tag: String? = null, block: suspend () -> T): T? =
        (this as SafeRunner).runLogged(tag, block)

    fun <T> logTrace(tag: String? = null, block: () -> T): T? =
        // The middle argument to runLoggedBlock is always null.
        (this as SafeRunner).runLoggedBlock(tag, null, block)

    fun <T> tryOrLog(tag: String? = null, block: () -> T): T? = logTrace(tag, block)

    /** Like [logWith], but gives [default] instead of null. */
    suspend fun <T> runLoggedWithDefault(tag: String?, default: T, block: suspend () -> T): T =
        logWith(tag, block) ?: default

    fun <T> logTrace2(tag: String? = null, block: () -> T): T? = logTrace(tag, block)

    /** Runs [block]; what it throws is logged under [message]. */
    suspend fun runLogging(message: String, block: suspend () -> Unit) {
        logWith(message, block)
    }
}
