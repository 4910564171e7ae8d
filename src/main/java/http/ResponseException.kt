/*
 * Carries an integer code and optional body text from a rejected response.
 */
package http

internal data class ResponseException(val code: Int, override val message: String?) : Exception(message)
