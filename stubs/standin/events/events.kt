// Stand-in for the app's events API, which cannot be had here: a small local HTTP server that
// takes POST v2/events, keeps each posted envelope, and answers with the count of reported events
// and no rejections. While [failing] is set it answers HTTP 503 and keeps nothing.
package standin.events

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class EventsStandIn {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The envelopes posted so far, oldest first. */
    val envelopes: MutableList<JsonObject> = CopyOnWriteArrayList()

    @Volatile
    var failing = false

    init {
        server.createContext("/v2/events") { exchange ->
            exchange.use {
                val body = it.requestBody.readBytes().decodeToString()
                val (status, reply) = when {
                    it.requestMethod != "POST" -> 405 to """{"message":"POST only"}"""
                    failing -> 503 to """{"message":"unavailable"}"""
                    else -> {
                        val envelope = Json.parseToJsonElement(body).jsonObject
                        envelopes += envelope
                        200 to """{"reported":${envelope["events"]?.jsonArray?.size ?: 0},"rejected":[]}"""
                    }
                }
                val bytes = reply.encodeToByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                // One request per connection, so a client never reuses a connection the server has left.
                it.responseHeaders.add("Connection", "close")
                it.sendResponseHeaders(status, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
        server.start()
    }

    /** The base URL to give the events client (the "eventsUrl" setting). */
    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    fun stop() = server.stop(0)
}
