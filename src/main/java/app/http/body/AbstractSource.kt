package app.http.body

import app.http.headers.receiveHeaders
import java.io.IOException
import net.jalvovia.Headers
import net.jalvovia.HttpUrl

/**
 * It is the caller's responsibility to close this source but not
 * its resources; i.e. [close] should neither call close on the underlying source nor
 * cancel the call.
 */
abstract class AbstractSource(
    private val exchange: Exchange,
    protected val url: HttpUrl
) : Source {
    protected val timeout: ForwardingTimeout
    var closed: Boolean = false
        protected set

    init {
        // Wraps the socket source's timeout so receiveTrailers can detach this body's timeout from
        // it.
        timeout = ForwardingTimeout(((exchange.socket.source) as PeekSource).source.timeout())
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer3, byteCount: Long) = try {
        ((exchange.socket.source) as PeekSource).read(sink, byteCount)
    } catch (e: IOException) {
        // A failed read means the connection carries no new exchanges, and the body is recorded as
        // truncated before the error is rethrown.
        exchange.carrier.noNewExchanges()
        receiveTrailers(Exchange.TRAILERS_RESPONSE_BODY_TRUNCATED)
        throw e
    }

    override fun timeout() = timeout

    /**
     * State 6 means the body is finished, so repeat calls return. Any state other than 5 or 6
     * throws IllegalStateException.
     */
    fun receiveTrailers(trailers: Headers): Unit = with(exchange) {
        if (state == 6) return
        if (state != 5) {
            error("state: $state")
        }

        Exchange.detachTimeout(this, timeout)
        state = 6

        // Trailer cookies are stored only when trailers exist and the client has a cookie jar.
        if (trailers.size > 0) {
            client?.cookieJar?.let {
                receiveHeaders(it, url, trailers)
            }
        }
    }
}
