// Stand-in for the app's events API, which cannot be had here: a small local HTTP server that
// takes POST v2/events, keeps each posted envelope, and checks each event in it: a known type, an
// ISO-8601 timestamp and the fields that type requires, and the envelope's own required session and
// client fields (without them every event is bad). It answers with the count of events reported and
// lists the bad ones under "rejected", each with a message that names the event and the fault. While
// [failing] is set it answers HTTP 503 and keeps nothing.
package standin.events

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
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
                    else -> runCatching { Json.parseToJsonElement(body).jsonObject }.fold(
                        onSuccess = { envelope -> envelopes += envelope; 200 to answer(envelope).toString() },
                        onFailure = { error -> 400 to buildJsonObject { put("message", "no JSON envelope: ${error.message}") }.toString() },
                    )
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

    private fun answer(envelope: JsonObject): JsonObject {
        val events = (envelope["events"] as? JsonArray).orEmpty()
        val envelopeFault = missing(envelope["session"], SESSION, "session") ?: missing(envelope["client"], CLIENT, "client")
        val rejected = events.mapIndexedNotNull { index, event ->
            (envelopeFault ?: fault(event as? JsonObject))?.let { "event $index: $it" }
        }
        return buildJsonObject {
            put("reported", events.size)
            put("rejected", buildJsonArray { rejected.forEach { add(buildJsonObject { put("error", buildJsonObject { put("message", it) }) }) } })
        }
    }

    /** What is wrong with one event, or null for a good one. */
    private fun fault(event: JsonObject?): String? {
        event ?: return "not an object"
        val type = (event["type"] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return "no type"
        val required = EVENTS[type] ?: return "unknown type \"$type\""
        val timestamp = (event["timestamp"] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return "$type without timestamp"
        if (runCatching { Instant.parse(timestamp) }.isFailure) return "$type timestamp \"$timestamp\" is no ISO-8601 instant"
        return missing(event, required, type)
    }

    /** The first of [fields] that [value] lacks (absent or null), as a message, or null when none is. */
    private fun missing(value: Any?, fields: List<String>, what: String): String? {
        val item = value as? JsonObject ?: return "no $what"
        return fields.firstOrNull { item[it] == null || item[it] is JsonNull }?.let { "$what without $it" }
    }

    private companion object {
        val SESSION = listOf("sessionId", "sessionStartTimestamp", "channel", "campaign")
        val CLIENT = listOf("uuid", "platform", "appVersion", "deviceModel", "osVersion", "firstOpenTimestamp", "hasAccount", "device", "privacyStatementVersion")

        /** Each event type and the fields it requires besides its timestamp. */
        val EVENTS = mapOf(
            "session-start" to listOf("utmSource", "utmMedium", "source"),
            "first-open" to listOf("utmSource", "utmMedium", "source"),
            "search" to listOf("query", "resultsType", "source"),
            "tag-open" to listOf("tagName", "source"),
            "folder-open" to listOf("folderVersionId", "source"),
            "folder-impression" to listOf("folderVersionId", "position", "source"),
            "folder-page-open" to listOf("folderVersionId", "folderSessionId", "pageNr", "duration", "source"),
            "offer-link" to listOf("offerId", "source"),
            "offer-open" to listOf("offerId", "source"),
            "offer-save" to listOf("offerId", "source"),
            "offer-impression" to listOf("offerId", "size", "source"),
            "adslot-impression" to listOf("slotId", "bannerId", "wasFilled", "source"),
            "adslot-click" to listOf("slotId", "bannerId", "wasFilled", "source"),
            "adslot-no-fill" to listOf("slotId", "source"),
        )
    }
}
