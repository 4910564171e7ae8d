package network.http

import app.util.b_2

/**
 * A request to be sent to the server.
 *
 */
class HttpRequest {

    @JvmField
    val method: HttpMethod
    @JvmField
    val url: String
    @JvmField
    val headers: List<HttpHeader>
    @JvmField
    val body: RequestBody?

    /**
     * A request to be sent to the server.
     *
     * @param method The HTTP method (e.g. "GET", "POST").
     * @param url The URL to send the request to.
     * @param headers The request headers.
     * @param body The request body, if any.
     */
    constructor(
        method: HttpMethod,
        url: String,
        headers: ArrayList<HttpHeader>,
        body: RequestBody?
    ) {
        this.method = method
        this.url = url
        // The caller's list is kept without copying, so later changes to it show up here.
        this.headers = headers
        this.body = body
    }

    /**
     * Converts this request to a request builder.
     *
     * @return A request builder equivalent to this request.
     */
    fun toBuilder(): b_2 {
        val requestBuilder =
            b_2(this.method, this.url)


        // Only a non-null body is assigned, so a null body leaves the builder's own value.
        if (body != null) requestBuilder.e = body


        (requestBuilder.c as ArrayList<HttpHeader>).addAll(headers)

        return requestBuilder
    }
}
