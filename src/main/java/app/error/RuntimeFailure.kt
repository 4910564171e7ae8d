package app.error

/**
 * Base of the project's own exceptions: an unchecked exception whose message and cause may each be
 * absent.
 */
abstract class RuntimeFailure(message: String?, cause: Throwable?) : RuntimeException(message, cause)
