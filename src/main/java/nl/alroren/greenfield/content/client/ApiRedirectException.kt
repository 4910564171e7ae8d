/*
 * Like the other API errors but open for subclassing, which leaves it without data-class equality.
 */
package nl.alroren.greenfield.content.client

import okhttp3.Headers

open class ApiRedirectException internal constructor(
    val statusCode: Int,
    val headers: Headers,
    override val message: String
) : ApiException(message)
