/*
 * Reads and writes objects through the converter given at construction, rethrowing its n_2
 * exceptions as IOException.
 */
package norrelia

import ew.a0_2
import ew.n_2
import ew.q_2
import ew.r_2
import s70.b_2
import s70.e0_2
import s70.t0_2
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class StreamSerializer(private val converter: a0_2) {

    @Throws(IOException::class)
    fun readFromStream(inputStream: InputStream, type: Class<out Any?>): Any {
        return try {
            // A null read result is reported as EOFException, while an n_2 thrown by the read is
            // wrapped in IOException.
            converter.a(type).a(q_2(b_2.c(b_2.f(inputStream))))
        } catch (ex: n_2) {
            throw IOException(ex)
        } ?: throw EOFException()
    }

    @Throws(IOException::class)
    fun writeToStream(outputStream: OutputStream, data: Any) {
        val bufferedSink = try {
            b_2.b(e0_2(outputStream, t0_2()))
        } catch (ex: n_2) {
            throw IOException(ex)
        }
        try {
            if (data is List<*>) {
                // Any list is written with the converter for List rather than its runtime class;
                // the sink is then flushed so the output reaches the stream.
                converter.a(List::class.java).c(r_2(bufferedSink), data)
            } else {
                converter.a(data.javaClass).c(r_2(bufferedSink), data)
            }
            bufferedSink.flush()
        } catch (ex: n_2) {
            throw IOException(ex)
        }
    }
}
