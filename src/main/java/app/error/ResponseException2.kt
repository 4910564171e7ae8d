/*
 * Runtime failure carrying response headers and a status code, without a cause.
 */
package app.error

class ResponseException2(message: String, val headers: List<*>, val statusCode: Int) : RuntimeFailure(
    message = message,
    cause = null
)
