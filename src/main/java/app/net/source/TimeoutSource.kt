/*
 * Wraps a source so that reads also feed a second buffer, and ties the call to the stream's
 * lifetime: a read error or an early close calls call.e(), while end of stream closes the buffer,
 * each at most once through the closed flag.
 */
package app.net.source

import net.jalvovia.j_2
import b70.g_2
import java.io.IOException
import okio.Buffer
import okio.BufferedSink
import s70.m
import s70.q0_2
import s70.t0_2

class TimeoutSource(
    private val source: m,
    private val call: j_2,
    private val buffer: BufferedSink
) : q0_2 {

    private var closed = false

    override fun R(sink: Buffer, byteCount: Long): Long {
        val bytesRead = try {
            source.R(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                call.e()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                buffer.close()
            }
            return -1L
        }

        // The last bytesRead bytes of sink, the ones this read appended, are handed to sink.E with
        // buffer.b before buffer.a() runs.
        sink.E(buffer.b, sink.b - bytesRead, bytesRead)
        buffer.a()
        return bytesRead
    }

    override fun e(): t0_2 = source.e()

    override fun close() {
        if (!closed) {
            var discarded = false
            try {
                discarded = g_2.g(this, 100)
            } catch (e: IOException) {
                // a failed discard counts as not discarded
            }
            // Only a failed discard within 100 triggers call.e(); the source is closed in every
            // case.
            if (!discarded) {
                closed = true
                call.e()
            }
        }
        source.close()
    }
}
