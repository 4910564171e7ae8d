package network.http

import ii.e_2
import s70.m

/**
 * A response received from the server.
 *
 */
class HttpResponse {

    @JvmField
    val code: Int
    @JvmField
    val headers: List<HttpHeader>
    @JvmField
    val bodySource: m?

    /**
     * A response received from the server.
     *
     * @param code An HTTP response code (e.g. 200, 404).
     * @param headers The response headers.
     * @param bodySource The body of the response.
     */
    constructor(
        code: Int,
        headers: ArrayList<HttpHeader>,
        bodySource: m?
    ) {
        this.code = code
        // Stored without copying, so later changes to the caller's list show up in this response.
        this.headers = headers
        this.bodySource = bodySource
    }

    /**
     * Converts this response to a response builder.
     *
     * @return A response builder equivalent to this response.
     */
    fun toBuilder(): e_2 {
        val responseBuilder =
            e_2(this.code, 11)

        if (bodySource != null) {
            // Throws instead of replacing a body the builder already holds.
            if (responseBuilder.d != null) {
                throw IllegalStateException("body() can only be called once")
            }
            responseBuilder.d = bodySource
        }

        (responseBuilder.b as ArrayList<HttpHeader>).addAll(headers)

        return responseBuilder
    }
}
