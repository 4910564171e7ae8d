package app.http.body

import java.io.IOException
import java.net.ProtocolException
import net.jalvovia.HeadersBuilder
import net.jalvovia.HttpUrl

/**
 * An HTTP body made of chunks, each preceded by its size in hexadecimal.
 * It is the caller's responsibility to close this source but not its resources; i.e.
 * [close] should neither call close on the underlying source nor cancel the call.
 */
class ChunkedSource(
    private val exchange: Exchange,
    url: HttpUrl
) : AbstractSource(exchange, url) {
    /**
     * -1 means no size has been read yet. 0 means the current chunk is done and its CRLF is still
     * unread.
     */
    private var bytesRemainingInChunk = -1L
    private var hasMoreChunks = true

    @Throws(IOException::class)
    override fun read(sink: Buffer3, byteCount: Long): Long {
        with(((exchange.socket.source) as PeekSource)) {
            require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
            check(!this@ChunkedSource.closed) { "closed" }
            // Every read after the last chunk returns -1.
            if (!hasMoreChunks) return -1

            if (bytesRemainingInChunk == 0L || bytesRemainingInChunk == -1L) {
                if (bytesRemainingInChunk != -1L) {
                    readUtf8LineStrict() // Read the CRLF after the chunk.
                }
                try {
                    bytesRemainingInChunk = readHexadecimalUnsignedLong() // Read the chunk size from the stream.
                    val extensions = readUtf8LineStrict(exchange.headersReader.windowSize)
                        .trim()
                    // Negative sizes are rejected, and so is text after the size that is not a ";"
                    // extension. "1a;name=v" passes; "1a x" fails.
                    if (bytesRemainingInChunk < 0 ||
                        extensions.isNotEmpty() && !extensions.startsWith(";")
                    ) {
                        throw ProtocolException("expected chunk size and optional extensions" +
                                " but was \"$bytesRemainingInChunk$extensions\"")
                    }
                } catch (e: NumberFormatException) {
                    // A malformed hex size is reported as a protocol error.
                    throw ProtocolException(e.message)
                }

                // A zero-size chunk is the last one, and trailer lines follow it up to an empty
                // line.
                if (bytesRemainingInChunk == 0L) {
                    hasMoreChunks = false
                    val headersReader = exchange.headersReader
                    val trailers = HeadersBuilder()
                    // Read trailer lines up to the empty line, within the remaining window.
                    while (true) {
                        val line = headersReader.source.readUtf8LineStrict(headersReader.windowSize)
                        // Each trailer line shrinks the window, so all trailers together stay
                        // within one bound.
                        headersReader.windowSize -= line.length.toLong()
                        if (line.isEmpty()) {
                            receiveTrailers(trailers.build())
                            break
                        }
                        trailers.addLine(line)
                    }
                }
                if (!hasMoreChunks) {
                    return -1L
                }
            }

            // Never reads past the current chunk. Asking for 8192 with 10 bytes left reads at most
            // 10.
            val read = super.read(sink, minOf(byteCount, bytesRemainingInChunk))
            // End of stream inside a chunk means the body was truncated.
            if (read == -1L) {
                exchange.carrier.noNewExchanges()
                val e = ProtocolException("unexpected end of stream")
                receiveTrailers(Exchange.TRAILERS_RESPONSE_BODY_TRUNCATED)
                throw e
            }
            bytesRemainingInChunk -= read
            return read
        }
    }

    override fun close() {
        if (closed) return

        if (hasMoreChunks) {
            // Skip what is left of the body, waiting at most 100 ms.
            val discarded = try {
                // skipAll is given this source, so closed must stay false until the skip ends.
                Util.skipAll(this, 100)
            } catch (e: IOException) {
                false
            }
            // If the rest could not be skipped in time, the connection takes no new exchanges.
            if (!discarded) {
                exchange.carrier.noNewExchanges()
                receiveTrailers(Exchange.TRAILERS_RESPONSE_BODY_TRUNCATED)
            }
        }

        closed = true
    }
}
