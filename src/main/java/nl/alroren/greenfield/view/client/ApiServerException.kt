/*
 * Holds the status code, headers and message of a failed call as an ApiException.
 */
package nl.alroren.greenfield.view.client

import okhttp3.Headers

data class ApiServerException(val statusCode: Int,
                              val headers: Headers,
                              override val message: String) : ApiException(message)
