/*
 * Carries the HTTP status code and response body of a failed call.
 */
package be.pellatix.advertising.userprofile.base.http

data class ResponseException(
    val code: Int,
    override val message: String?
) : Exception(message)
