/*
 * Writes a request body in chunked transfer coding to the exchange's socket sink. Each write call
 * becomes one size-prefixed chunk. Close adds the final zero-size chunk, detaches the timeout and
 * sets the exchange state to 3.
 */
package app.http.body

import java.io.IOException

class ChunkedSink(private val exchange: Exchange) : FileSink {
    private val timeout: ForwardingTimeout
    private var closed = false

    init {
        timeout = ForwardingTimeout(((exchange.socket.sink) as Buffer2).sink.timeout())
    }

    override fun timeout() = timeout

    override fun write(source: Buffer3, byteCount: Long) {
        check(!closed) { "closed" }
        // A zero-byte write is dropped because a chunk of size 0 would be read as the end of the
        // body.
        if (byteCount == 0L) return
        with(exchange.socket.sink as Buffer2) {
            if (closed) {
                throw IllegalStateException("closed")
            }
            // Emit one chunk as [size]\r\n[data]\r\n
            buffer.writeHexadecimalUnsignedLong(byteCount)
            emitCompleteSegments()

            writeUtf8("\r\n")
            // For a byteCount of 26 the chunk is "1a", CRLF, then 26 bytes taken from source, then
            // CRLF.
            write(source, byteCount)
            writeUtf8("\r\n")
        }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun flush() {
        // Once this sink is closed, flush does nothing.
        if (closed) return
        with(exchange.socket.sink as Buffer2) {
            flush()
        }
    }

    /**
     * We have one last stinking chunk to write.
     */
    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        // A repeated close returns here, so the terminating chunk is written only once.
        if (closed) return
        closed = true
        with(exchange.socket.sink as Buffer2) {
            writeUtf8("0\r\n\r\n")
        }

        Exchange.detachTimeout(exchange, timeout)
        exchange.state = 3
    }
}
