package net.jalvovia

import java.io.Closeable
import net.connection.Exchange
import net.io.SocketStream
import okhttp3.Handshake

/**
 * An HTTP response.
 *
 * This class implements [Closeable]. Closing a response is equivalent to closing its body.
 */
class Response(
    /** This response's request.  */
    @JvmField
    val request: Request,
    /** The protocol of the connection that carried this response.  */
    @JvmField
    val protocol: Protocol,
    /** This response's status message, like "OK" or "Not Modified".  */
    @JvmField
    val message: String,
    /** This response's HTTP code: 200, 302, 404, etc.  */
    @JvmField
    val code: Int,
    /** This response's handshake info, or null if there is none.  */
    @JvmField
    val handshake: Handshake?,
    /** This response's headers.  */
    @JvmField
    val headers: Headers,
    /** This response's body.  */
    @JvmField
    val body: ResponseBody,
    /** The socket stream attached to this response, or null.  */
    @JvmField
    val socket: SocketStream?,
    /** The response returned by the network, or null.  */
    @JvmField
    val networkResponse: Response?,
    /** The response returned by the cache, or null.  */
    @JvmField
    val cacheResponse: Response?,
    /** The response that triggered this one, or null.  */
    @JvmField
    val priorResponse: Response?,
    /** Timestamp when the request was sent.  */
    @JvmField
    val sentRequestAtMillis: Long,
    /** Timestamp when the response headers arrived.  */
    @JvmField
    val receivedResponseAtMillis: Long,
    /** The exchange that carried this response, or null.  */
    @JvmField
    val exchange: Exchange?,
    /** The strategy to get the 'trailers' of this response.  */
    @JvmField
    val trailersSource: TrailersSource,
) : Closeable {
    /** Cached result of [cacheControl], or null until it is first requested.  */
    @JvmField
    var lazyCacheControl: CacheControl? = null

    /**
     * True if the code is in [200..300), which means the request was successfully received,
     * understood, and accepted.
     */
    @JvmField
    val isSuccessful: Boolean = 200 <= code && code < 300

    /** Cache-Control directives for this response, parsed from the headers on first use.  */
    val cacheControl: CacheControl
        get() {
            // This is unsynchronized. Two threads may both parse the headers, and whichever result
            // is stored last is kept.
            var result = lazyCacheControl
            if (result == null) {
                result = CacheControl.parse(headers)
                lazyCacheControl = result
            }
            return result
        }

    /**
     * Returns the value of the response header with the specified `name` or `defaultValue` if there is no such header.
     */
    fun header(name: String, defaultValue: String? = null): String? = headers.get(name) ?: defaultValue

    /**
     * Returns a builder initialized with the values of this response.
     */
    fun newBuilder(): ResponseBuilder {
        // Code -1 and the EMPTY body and trailers are placeholders. Every one of them is
        // overwritten by the copies below.
        val builder = ResponseBuilder(0)
        builder.code = -1
        builder.body = ResponseBody.EMPTY
        builder.trailersSource = TrailersSource.EMPTY
        builder.request = request
        builder.protocol = protocol
        builder.code = code
        builder.message = message
        builder.handshake = handshake
        builder.headers = headers.newBuilder()
        // The body object is shared, so this response and the built one read and close the same
        // body.
        builder.body = body
        builder.socket = socket
        builder.networkResponse = networkResponse
        builder.cacheResponse = cacheResponse
        builder.priorResponse = priorResponse
        builder.sentRequestAtMillis = sentRequestAtMillis
        builder.receivedResponseAtMillis = receivedResponseAtMillis
        builder.exchange = exchange
        builder.trailersSource = trailersSource
        return builder
    }

    /**
     * Only protocol, code, message and URL are included. Headers and body are left out.
     */
    override fun toString(): String =
        buildString {
            append("Response{protocol=")
            append(protocol)
            append(", code=")
            append(code)
            append(", message=")
            append(message)
            append(", url=")
            append(request.url)
            append('}')
        }

    /**
     * Closes the response body. Equivalent to `body.close()`.
     */
    override fun close() {
        // Only this response's body is closed. The network, cache and prior responses are not
        // touched.
        body.close()
    }
}
