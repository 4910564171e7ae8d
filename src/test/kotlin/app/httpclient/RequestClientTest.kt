/*
 * Tests RequestClient through an OkHttp client whose last interceptor answers every call itself,
 * with TimeoutInterceptor placed ahead of it. The tests check the request method, body and content
 * type, the per-request read timeout, and how a failed status or an IOException is turned into
 * exceptions. The last test runs a JDK HttpServer on loopback to check that HttpRequester sends
 * the given properties as headers.
 */
package app.httpclient

import com.sun.net.httpserver.HttpServer
import http.HttpRequester
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestClientTest {
    /** Answers every call itself, so no request leaves the machine; records what reached it. */
    private class Server(private val code: Int, private val body: String?) : Interceptor {
        var request: Request? = null
        /**
         * The read timeout as the chain reports it after the interceptors ahead of this one have
         * run.
         */
        var readTimeout = 0
        override fun intercept(chain: Interceptor.Chain): Response {
            request = chain.request()
            readTimeout = chain.readTimeoutMillis()
            // The builder needs a message; a null body becomes an empty response body.
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("m").body((body ?: "").toResponseBody()).build()
        }
    }

    /**
     * TimeoutInterceptor comes first, so any timeout change it makes is visible to the answering
     * interceptor.
     */
    private fun client(server: Interceptor) = RequestClient(
        OkHttpClient.Builder().addInterceptor(TimeoutInterceptor()).addInterceptor(server).build()
    )

    @Test
    fun postJsonSendsTheBodyAndReturnsTheResponseText() = runBlocking {
        val server = Server(200, "{\"ok\":true}")
        // Asks for a 1500 ms read timeout for this request.
        assertEquals("{\"ok\":true}", client(server).postJson("http://localhost/e", "{\"a\":1}", 1500))
        val sent = server.request!!
        assertEquals("POST", sent.method)
        assertEquals("{\"a\":1}", Buffer().also { sent.body!!.writeTo(it) }.readUtf8())
        assertEquals("application/json; charset=utf-8", sent.body!!.contentType().toString())
        // The per-request timeout is applied and its header never reaches the server.
        assertEquals(1500, server.readTimeout)
        assertNull(sent.header("Custom-Timeout"))
    }

    @Test
    fun withoutATimeoutTheClientSettingStays() = runBlocking {
        val server = Server(200, "x")
        client(server).executeWithTimeout("http://localhost/g", null)
        assertEquals("GET", server.request!!.method)
        // With no timeout given, the chain keeps the read timeout of a fresh OkHttpClient.
        assertEquals(OkHttpClient().readTimeoutMillis, server.readTimeout)
    }

    @Test
    fun aFailedStatusThrowsResponseExceptionWithCodeAndBody() = runBlocking {
        try {
            client(Server(404, "missing")).executeWithTimeout("http://localhost/g", null)
            fail()
        } catch (e: ResponseException) {
            // Compared with equals against an exception built from status 404 and the body text.
            assertEquals(ResponseException(404, "missing"), e)
        }
    }

    @Test
    fun aNetworkFailureBecomesRequestException() = runBlocking {
        // Throws before any response exists, like a connection that cannot be made.
        val broken = Interceptor { throw IOException("down") }
        try {
            client(broken).executeWithTimeout("http://localhost/g", 100)
            fail()
        } catch (e: RequestException) {
            // The message carries the cause's own message after a fixed prefix.
            assertEquals("The request failed because of a network issue: down", e.message)
        }
    }

    @Test
    fun theRequesterSendsTheRequestPropertiesAsHeaders() {
        var authorization: String? = null
        // Port 0 lets the system pick a free port, read back below through server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/config") { exchange ->
                authorization = exchange.requestHeaders.getFirst("Authorization")
                val body = "{}".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val url = "http://${server.address.hostString}:${server.address.port}/config"
            assertEquals("{}", HttpRequester().postJson(url, mapOf("Authorization" to "Bearer t"), "{}"))
            assertEquals("Bearer t", authorization)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
