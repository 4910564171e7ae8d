/*
 * Checks ConsentService.collectConsent against the consent held in the repository. The service is
 * built from real parts on a Robolectric host activity, with a config service whose scope is
 * already cancelled. The required interface ignores analytics and, in doLogin, returns null or
 * throws loginFailure. collectConsent is launched on Dispatchers.Unconfined, so it runs on the
 * test thread up to its first suspension, and each test can inspect the job and the host's started
 * activities right after launching. Valid stored consent finishes at once; invalid consent starts
 * WebViewActivity and keeps waiting; a failed login from that gate ends the wait with the login's
 * exception.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.PgLoginJsHandler
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentServiceTest {
    /**
     * The host serves both as the context for storage and as the activity the gate is started
     * from.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val metrics = MetricsService(MetricsClient("integrator"))
    private val repository = ConsentRepository(host, metrics)
    // A cancelled scope: the config refresh never reaches the network.
    private val configService = ConfigService(ConfigClient(metricsService = metrics), host, CoroutineScope(Job().apply { cancel() }))
    /**
     * While null, doLogin returns null; a test sets it before the gate asks for a login.
     */
    private var loginFailure: Exception? = null
    private val service = ConsentService(
        "integrator", "nl",
        ConsentCache("integrator", repository, ConsentClient(configService, metrics), configService, metrics),
        ConsentIdResolver(repository, null), configService, metrics,
        object : PrivacyGateSdkRequiredInterface {
            override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) = Unit
            override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult? = loginFailure?.let { throw it }
        },
    )

    /**
     * Returns the Job, so a test can check whether collection completed, is still waiting, or
     * should be cancelled.
     */
    private fun collect() = CoroutineScope(Dispatchers.Unconfined).launch { service.collectConsent(host, null, null) }

    @Test
    fun validCachedConsentReturnsWithoutOpeningTheGate() {
        // Consent flagged true with an expiry one minute ahead.
        repository.saveConsent(ConsentForStorage(true, null), Date(System.currentTimeMillis() + 60_000))
        // Completed right after launch means collectConsent never suspended.
        assertTrue(collect().isCompleted)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun invalidConsentOpensTheGateAndWaitsForIt() {
        // The same expiry, but consent flagged false.
        repository.saveConsent(ConsentForStorage(false, null), Date(System.currentTimeMillis() + 60_000))
        val job = collect()
        assertEquals(WebViewActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
        assertTrue(job.isActive)
        // Cancelling stops the waiting collection from outliving the test.
        job.cancel()
    }

    @Test
    fun aFailedLoginFromTheGateEndsTheWaitWithItsError() = runBlocking {
        loginFailure = IllegalStateException("login failed")
        repository.saveConsent(ConsentForStorage(false, null), Date(System.currentTimeMillis() + 60_000))
        val outcome = CompletableDeferred<Result<Unit>>()
        // runCatching captures the exception thrown from collectConsent so it can be read through
        // outcome.
        CoroutineScope(Dispatchers.Unconfined).launch { outcome.complete(runCatching { service.collectConsent(host, null, null) }) }
        // Builds the gate from the intent the service started; only create() runs.
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).create().get()
        val page = gate.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView

        // The page asks for a login.
        (shadowOf(page).getJavascriptInterface("androidPgLoginHandler") as PgLoginJsHandler).postMessage("")
        // Idling the main looper runs the work that the login request posted.
        shadowOf(Looper.getMainLooper()).idle()

        // withTimeout bounds the wait to five seconds; the captured failure's message must be the
        // one doLogin threw.
        assertEquals("login failed", withTimeout(5_000) { outcome.await() }.exceptionOrNull()?.message)
    }
}
