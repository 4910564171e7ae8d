/*
 * Robolectric tests for the privacy gate activity and its page analytics bridge. Starting the gate
 * only fires an intent from the host, so the first test takes that intent from the host's shadow
 * and builds the gate from it. The second feeds raw page messages to the handler and checks what
 * reaches the host.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.app.Activity
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewActivityTest {
    private val metrics = MetricsService(MetricsClient("integrator"))

    @Test
    fun gateWithoutIntegratorIdFinishesAtOnceAndResumesTheCaller() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A cancelled scope: the config refresh never reaches the network.
        val configService = ConfigService(ConfigClient(metricsService = metrics), host, CoroutineScope(Job().apply { cancel() }))
        // A counter rather than a flag, so a second call of the callback would also fail the
        // check.
        var finished = 0
        WebViewActivity.start("consent-1", "", false, null, null, { finished++ }, {}, { _, _ -> }, configService, host, "nl", metrics, null)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        // Only create runs here, so finishing and the callback must both happen during creation.
        val gate = Robolectric.buildActivity(WebViewActivity::class.java, intent).create().get()
        assertEquals(1, finished)
        assertTrue(gate.isFinishing)
    }

    @Test
    fun pageAnalyticsEventsReachTheHostAndBadMessagesAreDropped() {
        val events = mutableListOf<Pair<String, Map<String, String>>>()
        val handler = PgAnalyticsHandler { event, data -> events += event to data }
        // The entries of the "privacy" object arrive as the data map next to the event name.
        handler.postMessage("""{"event":"pg_shown","privacy":{"purpose":"ads"}}""")
        // Input that is not JSON is dropped without throwing and without calling the host.
        handler.postMessage("not json")
        assertEquals(listOf("pg_shown" to mapOf("purpose" to "ads")), events)
    }
}
