package logging

/** Logs an error of the ad SDK with its cause, when there is one. */
fun logError(throwable: Throwable?, message: String) = Logger.e(throwable, message)
