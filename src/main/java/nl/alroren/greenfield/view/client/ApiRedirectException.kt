/*
 * Carries status code, headers and message as an ApiException; unlike its data-class siblings it
 * is open.
 */
package nl.alroren.greenfield.view.client

import okhttp3.Headers

open class ApiRedirectException(val statusCode: Int,
                                val headers: Headers,
                                override val message: String) : ApiException(message)
