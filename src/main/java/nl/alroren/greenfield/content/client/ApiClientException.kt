/*
 * Error carrying an HTTP status code, response headers and message, which only this module can
 * construct.
 */
package nl.alroren.greenfield.content.client

import okhttp3.Headers

data class ApiClientException internal constructor(
    val statusCode: Int,
    val headers: Headers,
    override val message: String
) : ApiException(message)
