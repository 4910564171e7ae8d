/*
 * Reports a non-success HTTP status code, with the response body as message.
 */
package app.httpclient

data class ResponseException(
    val code: Int,
    override val message: String?,
) : Exception(message)
