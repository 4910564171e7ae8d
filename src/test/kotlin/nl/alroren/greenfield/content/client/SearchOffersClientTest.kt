/*
 * Tests SearchOffersClient against a JDK HttpServer on a loopback port, whose handler records the
 * posted body and answers according to the status field. A status of 200 returns two hits, and any
 * other status returns a plain-text body. One test checks the request JSON and the parsed
 * references; the other checks that a 503 surfaces as ApiServerException carrying that status.
 */
package nl.alroren.greenfield.content.client

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.kotlinModule
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import nl.alroren.greenfield.content.models.OfferSearchParameters
import nl.alroren.greenfield.content.models.SearchSize
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class SearchOffersClientTest {
    private var status = 200
    private var requestBody = ""
    /**
     * Port 0 lets the system pick a free port, read back through server.address for the client's
     * base URL; a backlog of 0 uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // The client appends search/offers to its /api/content base, so requests land in this
        // handler.
        createContext("/api/content/search/offers") { exchange ->
            requestBody = exchange.requestBody.readBytes().decodeToString()
            val body = (if (status == 200) """[{"reference":"o1"},{"reference":"o2"}]""" else "boom").toByteArray()
            // The declared length must equal the bytes written below.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val mapper = ObjectMapper().registerModules(kotlinModule())
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    private val client = SearchOffersClient(
        mapper,
        "http://${server.address.hostString}:${server.address.port}/api/content",
        OkHttpClient(),
    )

    @After
    fun stop() = server.stop(0)

    @Test
    fun postsTheParametersAndReadsTheHits() {
        val response = client.offerSearch(OfferSearchParameters(size = SearchSize._8, retailerSlug = "jumbo"))

        assertEquals(listOf("o1", "o2"), response.data!!.map { it.reference })
        // The body is matched by substring, so field order and other fields do not matter;
        // SearchSize._8 is expected as 8 and retailerSlug as retailer_slug.
        assertTrue(requestBody, requestBody.contains("\"size\":8") && requestBody.contains("\"retailer_slug\":\"jumbo\""))
    }

    @Test
    fun aServerErrorRaisesApiServerException() {
        status = 503
        try {
            client.offerSearch(OfferSearchParameters(size = SearchSize._8))
            fail("no exception")
        } catch (e: ApiServerException) {
            assertEquals(503, e.statusCode)
        }
    }
}
