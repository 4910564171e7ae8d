package app.events.di

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.ContactKeys
import kotlinx.datetime.Clock
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import testing.appModules
import nl.alroren.events.core.rfevents.RfEventTarget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.events.EventsStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventsModuleTest {
    private val server = EventsStandIn()
    private val scope = CoroutineScope(Dispatchers.Default)
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        properties(mapOf("eventsUrl" to server.url))
        modules(appModules(scope))
    }

    @After
    fun tearDown() {
        koin.close()
        scope.cancel()
        server.stop()
    }

    @Test
    fun anEventTrackedThroughTheAppsKoinIsPostedToTheEventsApi() {
        val target = koin.koin.get<RfEventTarget>()
        // The context is set before the event, and the session id asserted below ("s-9") comes
        // from this map.
        target.onContextUpdated(
            linkedMapOf(
                ContactKeys.SESSION_ID to "s-9", ContactKeys.SESSION_TIME to "2026-12-15T01:00:00Z",
                ContactKeys.SESSION_SOURCE to "", ContactKeys.SESSION_CAMPAIGN to "",
                ContactKeys.INSTALL_ID to "install-9", ContactKeys.PLATFORM to "android",
                ContactKeys.APP_VERSION to "7.3.9", ContactKeys.DEVICE_MODEL to "robo",
                ContactKeys.OS_VERSION to "35", ContactKeys.INSTALL_TIME to "2026-12-01T00:00:00Z",
                ContactKeys.DEVICE_TYPE to "PHONE", ContactKeys.POSTAL_CODE to "1234 AB",
            )
        )
        // The folder version is passed as the Int 7 and read back from the JSON as the string
        // content "7".
        target.onEvent(AnalyticsEvent.FOLDER_OPEN, mapOf(AnalyticsParam.FOLDER_VERSION_ID to 7, AnalyticsParam.SOURCE to "HomeDiscover", AnalyticsParam.TIMESTAMP to Clock.System.now().toString()))
        val end = System.currentTimeMillis() + 30_000
        while (server.envelopes.isEmpty() && System.currentTimeMillis() < end) {
            target.onSessionStart()
            Thread.sleep(200)
        }
        // first() throws NoSuchElementException if nothing arrived before the deadline, which
        // fails the test.
        val envelope = server.envelopes.first()
        assertEquals("s-9", envelope["session"]!!.jsonObject["sessionId"]!!.jsonPrimitive.content)
        // single() also requires that the envelope holds exactly one event.
        assertEquals("7", envelope["events"]!!.jsonArray.single().jsonObject["folderVersionId"]!!.jsonPrimitive.content)
    }
}
