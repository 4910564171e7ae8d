package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val metrics = MetricsService(MetricsClient("integrator"))
    private val repository = ConsentRepository(host, metrics)
    // A cancelled scope: the config refresh never reaches the network.
    private val configService = ConfigService(ConfigClient(metricsService = metrics), host, CoroutineScope(Job().apply { cancel() }))
    private val service = ConsentService(
        "integrator", "nl",
        ConsentCache("integrator", repository, ConsentClient(configService, metrics), configService, metrics),
        ConsentIdResolver(repository, null), configService, metrics,
        object : PrivacyGateSdkRequiredInterface {
            override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) = Unit
            override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult? = null
        },
    )

    private fun collect() = CoroutineScope(Dispatchers.Unconfined).launch { service.collectConsent(host, null, null) }

    @Test
    fun validCachedConsentReturnsWithoutOpeningTheGate() {
        repository.saveConsent(ConsentForStorage(true, null), Date(System.currentTimeMillis() + 60_000))
        assertTrue(collect().isCompleted)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun invalidConsentOpensTheGateAndWaitsForIt() {
        repository.saveConsent(ConsentForStorage(false, null), Date(System.currentTimeMillis() + 60_000))
        val job = collect()
        assertEquals(WebViewActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
        assertTrue(job.isActive)
        job.cancel()
    }
}
