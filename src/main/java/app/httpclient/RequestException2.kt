/*
 * Wraps the cause of a failed request with a readable description.
 */
package app.httpclient

data class RequestException(
    override val message: String,
    override val cause: Exception,
) : Exception(message, cause)
