package logging

import timber.log.Timber

/** The app's debug log (Timber), reached through [instance]. */
object Logger2 {
    val instance: Logger2
        get() = this

    fun error(t: Throwable, message: String) = Timber.e(t, message)
}
