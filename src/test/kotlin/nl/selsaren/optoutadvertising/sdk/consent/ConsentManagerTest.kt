package nl.selsaren.optoutadvertising.sdk.consent

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentManagerTest {
    /** Lets the ad server answer the first consent ping. */
    private val firstAnswer = CountDownLatch(1)
    private val firstAnswered = CountDownLatch(1)

    /** An ad server that allows all for a consent string and nothing without one; the answer to a ping without one waits. */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        executor = Executors.newCachedThreadPool()
        createContext("/consent") { exchange ->
            val allowed = !exchange.requestURI.rawQuery.orEmpty().endsWith("gdpr_consent=")
            if (!allowed) firstAnswer.await(10, TimeUnit.SECONDS)
            val body = "{\"idReadAllowed\": $allowed, \"basicConsent\": $allowed, \"gpsAllowed\": $allowed}".encodeToByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            if (!allowed) firstAnswered.countDown()
        }
        start()
    }

    init {
        startKoin { properties(mapOf("optOutAdServerUrl" to "http://127.0.0.1:${server.address.port}")) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    private fun waitFor(timeoutMillis: Long, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun anOlderConsentAnswerArrivingLastLeavesTheNewerConsentsFlags() {
        val manager = ConsentManager()

        // The consent is refused, then given; the server answers the refusal last.
        manager.updateTransparencyAndConsent(true, "")
        manager.updateTransparencyAndConsent(true, "TCSTRING")
        waitFor(10_000) { manager.hasBasicConsent }
        assertTrue(manager.hasBasicConsent)
        firstAnswer.countDown()
        firstAnswered.await(10, TimeUnit.SECONDS)
        waitFor(1_000) { !manager.hasBasicConsent }

        // The flags follow the stored consent string, the newer one.
        assertTrue(manager.idReadAllowed && manager.hasBasicConsent && manager.isLocationAllowed)
    }
}
