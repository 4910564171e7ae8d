// Stand-in for the opt-out web ad SDK's ad server, which cannot be had here: a small local HTTP server
// (the "optOutAdServerUrl" setting names it) that answers every ad request with no ad for any slot (no
// fill), answers a consent ping with what the consent allows (all when a consent string is given) and
// keeps the consent pings and logged events it receives.
package standin.optoutads

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class OptOutAdServerStandIn {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The query parameters of each consent ping, in order. */
    val consentPings: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    /** The bodies of the ad requests, in order. */
    val adRequests: MutableList<String> = CopyOnWriteArrayList()

    /** The bodies of the logged events, in order. */
    val events: MutableList<String> = CopyOnWriteArrayList()

    init {
        server.createContext("/ads") { exchange ->
            exchange.use {
                adRequests += it.requestBody.readBytes().decodeToString()
                it.reply("{}")
            }
        }
        server.createContext("/consent") { exchange ->
            exchange.use {
                consentPings += it.requestURI.rawQuery.orEmpty().split("&").filter { pair -> pair.isNotEmpty() }.associate { pair ->
                    pair.substringBefore("=") to URLDecoder.decode(pair.substringAfter("=", ""), "UTF-8")
                }
                // A consent given (or no GDPR) allows all: reading the ad id, basic use, location.
                val ping = consentPings.last()
                val allowed = ping["gdpr"] == "0" || !ping["gdpr_consent"].isNullOrEmpty()
                it.reply("{\"idReadAllowed\": $allowed, \"basicConsent\": $allowed, \"gpsAllowed\": $allowed}")
            }
        }
        server.createContext("/events") { exchange ->
            exchange.use {
                events += it.requestBody.readBytes().decodeToString()
                it.reply("{}")
            }
        }
        server.start()
    }

    /** The base URL to give the SDK (the "optOutAdServerUrl" setting). */
    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    fun stop() = server.stop(0)

    private fun HttpExchange.reply(body: String) {
        val bytes = body.encodeToByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.write(bytes)
    }
}
