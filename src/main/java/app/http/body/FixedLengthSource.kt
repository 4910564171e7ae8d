package app.http.body

import java.io.IOException
import java.net.ProtocolException
import net.jalvovia.Headers
import net.jalvovia.HttpUrl

/**
 * An HTTP body with a fixed length specified in advance.
 * It is the caller's responsibility to close this source but not
 * its resources; i.e. [close] should neither call close on the underlying source nor
 * cancel the call.
 */
class FixedLengthSource(
    private val exchange: Exchange,
    url: HttpUrl,
    private var bytesRemaining: Long
) : AbstractSource(exchange, url) {
    init {
        // An empty body is finished at once, with empty trailers.
        if (bytesRemaining == 0L) {
            receiveTrailers(Headers.EMPTY)
        }
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer3, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1

        // Never reads past the declared length.
        val read = super.read(sink, minOf(bytesRemaining, byteCount))
        // End of stream before the declared length means the body was truncated.
        if (read == -1L) {
            exchange.carrier.noNewExchanges()
            val e = ProtocolException("unexpected end of stream")
            receiveTrailers(Exchange.TRAILERS_RESPONSE_BODY_TRUNCATED)
            throw e
        }

        bytesRemaining -= read

        // Reaching exactly zero finishes the exchange, and later reads return -1.
        if (bytesRemaining == 0L) {
            receiveTrailers(Headers.EMPTY)
        }
        return read
    }

    override fun close() {
        if (closed) return

        // Unread bytes are skipped first. If that fails or takes over 100 ms, the connection is
        // marked so it takes no new exchanges.
        if (bytesRemaining != 0L) {
            // Skip what is left of the body, waiting at most 100 ms.
            val discarded = try {
                Util.skipAll(this, 100)
            } catch (e: IOException) {
                false
            }
            if (!discarded) {
                exchange.carrier.noNewExchanges()
                receiveTrailers(Exchange.TRAILERS_RESPONSE_BODY_TRUNCATED)
            }
        }

        // Set only after skipping, because the skip reads through this source and read rejects a
        // closed one.
        closed = true
    }
}
