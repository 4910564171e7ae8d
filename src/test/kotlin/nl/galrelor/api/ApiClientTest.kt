/*
 * Runs a JDK HttpServer on loopback with an ephemeral port; it records each raw query string it
 * receives and answers "{}". The test swaps App.resources for a subclass whose getString returns
 * the server's URL for api_base_url, then resets ApiClient so it is built against that URL. The
 * finally block restores the resources, resets ApiClient again and stops the server, so later
 * tests get the real base URL.
 */
package nl.galrelor.api

import com.sun.net.httpserver.HttpServer
import nl.galrelor.App
import nl.galrelor.reclamefolderandroid.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

/** The geocoder on the older version's API host, here a local server that keeps each query it gets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ApiClientTest {
    @Test
    fun aPostalCodeWithASpaceReachesTheGeocoderAsTyped() {
        val queries = ArrayList<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                queries += exchange.requestURI.query
                val body = "{}".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val own = App.resources
        App.resources = object : android.content.res.Resources(own.assets, own.displayMetrics, own.configuration) {
            override fun getString(id: Int): String =
                if (id == R.string.api_base_url) "http://${server.address.address.hostAddress}:${server.address.port}/" else own.getString(id)
        }
        ApiClient.resetApiClientInterface()
        try {
            ApiClient.searchLocationWithPostalCode("1234 AB").blockingGet()
            // URI.getQuery decodes percent escapes but leaves "+" alone. This therefore passes
            // only if the space was sent as %20, not as "+".
            assertEquals(listOf("zip_code=true&address=1234 AB"), queries)
        } finally {
            App.resources = own
            ApiClient.resetApiClientInterface()
            server.stop(0)
        }
    }
}
