// Stand-in for the greenfield content and view servers, which cannot be had here: a small HTTP
// server on this machine's loopback address that answers each request with the canned JSON its
// data file holds under "METHOD /path" (the query string is ignored), and 404 for anything else.
package nl.alroren.greenfield.server

import android.content.Context
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import org.json.JSONObject

class ContentServer(dataJson: String) : AutoCloseable {
    private val responses: JSONObject = JSONObject(dataJson)
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    /** The base URL to give the app's API settings, e.g. "http://127.0.0.1:40123". */
    val baseUrl: String = "http://${socket.inetAddress.hostAddress}:${socket.localPort}"

    init {
        thread(isDaemon = true, name = "content-server") {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { client.use(::answer) }
            }
        }
    }

    private fun answer(client: Socket) {
        val input = BufferedInputStream(client.getInputStream())
        val requestLine = input.readLine() ?: return
        var contentLength = 0
        while (true) {
            val header = input.readLine() ?: return
            if (header.isEmpty()) break
            if (header.startsWith("content-length:", ignoreCase = true)) contentLength = header.substringAfter(':').trim().toInt()
        }
        repeat(contentLength) { input.read() }

        val (method, target) = requestLine.split(" ").let { it[0] to it[1].substringBefore('?') }
        val body = responses.opt("$method $target")?.toString()
        val bytes = (body ?: """{"error":"not found"}""").toByteArray()
        val status = if (body != null) "200 OK" else "404 Not Found"
        client.getOutputStream().apply {
            write("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
            write(bytes)
            flush()
        }
    }

    private fun InputStream.readLine(): String? {
        val line = StringBuilder()
        while (true) {
            val c = read()
            if (c == -1) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    override fun close() = socket.close()

    companion object {
        /** Serves the data file shipped in the app's assets. */
        fun fromAssets(context: Context): ContentServer =
            ContentServer(context.assets.open("greenfield/content.json").bufferedReader().use { it.readText() })
    }
}
