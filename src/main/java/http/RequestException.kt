/*
 * Wraps a lower-level failure, keeping its message and the original exception as cause.
 */
package http

internal data class RequestException(override val message: String, override val cause: Exception) : Exception(message, cause)
