package app.util2

import app.util.tryOrNull

/** The name under which the migration parsers call app.util.tryOrNull. */
object AnimationController {
    /** Runs [block]; what it throws is logged under [message] and gives null instead. */
    fun withFailureLog(message: String, block: () -> Any?): Any? = tryOrNull(message, block)
}
