package logging

import timber.log.Timber

/** The app's log (Timber), reached directly or through [instance]; [log] writes a warning with an optional cause. */
object Logger2 {
    val instance: Logger2
        get() = this

    fun log(message: String, throwable: Throwable? = null) = Timber.w(throwable, message)

    fun error(t: Throwable, message: String) = Timber.e(t, message)

    /** The same log under the name other callers use; [info] writes an info line. */
    val logger: Logger2
        get() = this

    fun info(message: String) = Timber.i(message)

    /** A debug line. */
    fun debug(message: String) = Timber.d(message)

    /** A verbose line. */
    fun verbose(message: String) = Timber.v(message)
}
