package app.config2

/**
 * The app's exception logger: runs blocks and logs what they throw instead of passing it on.
 */
interface Logger2 {

    /** Logs [throwable] with an optional message and detail. */
    fun logError(throwable: Throwable, msg: String? = null, detail: String? = null)

    /** Runs [block]; when it throws, logs under [name] and returns null. */
    suspend fun <T> logWith(name: String? = null, block: suspend () -> T): T?

    /** Non-suspending form of [logWith]. */
    fun <T> logTrace(name: String? = null, block: () -> T): T?

    fun <T> tryOrLog(name: String? = null, block: () -> T): T? = logTrace(name, block)

    fun <T> logTrace2(name: String? = null, block: () -> T): T? = logTrace(name, block)
}
