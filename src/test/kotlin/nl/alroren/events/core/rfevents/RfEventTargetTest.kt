/*
 * Runs RfEventTarget against a real in-memory Room database and an EventsApi Retrofit client aimed
 * at EventsStandIn, which records posted envelopes and can be switched to failing. The calls flow
 * as follows: onContextUpdated sets the session, onEvent stores mappable events in event_data, and
 * onSessionStart uploads them. This all happens on a background scope, so the tests poll the
 * database with waitFor. They check that failed or rejected uploads keep the events and raise the
 * session's syncErrors, and that a later successful upload sends one envelope, empties event_data
 * and resets the error count.
 */
package nl.alroren.events.core.rfevents

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.ContactKeys
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.Room
import app.config2.SafeRunner
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import events.store.EventsApi
import events.store.EventsConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.alroren.androidapp.room.AlrorenDatabase
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import standin.events.EventsStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RfEventTargetTest {
    private val server = EventsStandIn()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; tearDown cancels this scope
     * before closing the database, so background work stops first.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    /**
     * A raw writable handle on the same database, used only for the SQL counts the tests poll on.
     */
    private val db: SupportSQLiteDatabase = database.openHelper.writableDatabase
    private val api = Retrofit.Builder().baseUrl(server.url)
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
        .build().create(EventsApi::class.java)
    /**
     * The SafeRunner lambda ignores both arguments and returns null; Clock.System gives real time,
     * and EventsConfig uses its defaults.
     */
    private val target = RfEventTarget(database.getEventDao(), database.getSessionDao(), scope, SafeRunner { _, _ -> null }, api, Clock.System, EventsConfig())

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
        database.close()
    }

    /** The first column of the first row, or 0 while there is no row yet (the session row is written in the background). */
    private fun count(sql: String) = db.query(sql).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * Polls check every 20 ms for up to 30 seconds; on timeout it fails with the event and session
     * row counts and the number of posted envelopes, which shows the step that stalled.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            // This resolves to the standard library check, which throws IllegalStateException with
            // the message; the check parameter takes no arguments, so the call cannot mean it.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${count("SELECT COUNT(*) FROM event_data")} events, ${count("SELECT COUNT(*) FROM session_data")} sessions, ${server.envelopes.size} posted" }
            Thread.sleep(20)
        }
    }

    /**
     * A FOLDER_OPEN event with its version id, a source and the current time; the second test
     * expects each to be uploaded as folder-open with its folderVersionId.
     */
    private fun trackFolderOpen(versionId: Int) = target.onEvent(
        AnalyticsEvent.FOLDER_OPEN,
        mapOf(
            AnalyticsParam.FOLDER_VERSION_ID to versionId,
            AnalyticsParam.SOURCE to "HomeDiscover",
            AnalyticsParam.TIMESTAMP to Clock.System.now().toString(),
        ),
    )

    /**
     * linkedMapOf keeps the key order. The empty session source is expected to reach the upload as
     * channel organic, and the postal code is expected back as 1234.
     */
    private fun startSession() = target.onContextUpdated(
        linkedMapOf(
            ContactKeys.SESSION_ID to "s-1", ContactKeys.SESSION_TIME to "2026-12-15T01:00:00Z",
            ContactKeys.SESSION_SOURCE to "", ContactKeys.SESSION_CAMPAIGN to "winter",
            ContactKeys.INSTALL_ID to "install-1", ContactKeys.PLATFORM to "android",
            ContactKeys.APP_VERSION to "7.3.9", ContactKeys.DEVICE_MODEL to "robo",
            ContactKeys.OS_VERSION to "35", ContactKeys.INSTALL_TIME to "2026-12-01T00:00:00Z",
            ContactKeys.DEVICE_TYPE to "PHONE", ContactKeys.POSTAL_CODE to "1234 AB",
        )
    )

    @Test
    fun anUploadWithARejectedEventCountsAsFailedAndKeepsItsEvents() {
        startSession()
        // A first open carries the install time as its timestamp, which the app does not check: the server rejects it.
        target.onEvent(AnalyticsEvent.FIRST_OPEN, mapOf(AnalyticsParam.INSTALL_TIME to "1 december", AnalyticsParam.TIMESTAMP to Clock.System.now().toString()))
        // Events are written in the background, so the row must exist before the upload starts or
        // there would be nothing to send.
        waitFor("a stored event") { count("SELECT COUNT(*) FROM event_data") == 1 }
        target.onSessionStart()
        // A syncErrors of 1 on the session row marks the rejected upload.
        waitFor("a rejected upload") { count("SELECT syncErrors FROM session_data") == 1 }
        // The envelope did reach the server, yet the event row stays: a rejection is handled like
        // a failed upload.
        assertEquals(1, server.envelopes.size)
        assertEquals(1, count("SELECT COUNT(*) FROM event_data"))
    }

    @Test
    fun eventsAreKeptWhenTheUploadFailsAndSentWithTheirSessionLater() {
        // Every upload fails until failing is reset below.
        server.failing = true
        startSession()
        trackFolderOpen(12)
        trackFolderOpen(13)
        // An event the pipeline has no mapping for is not stored.
        target.onEvent(AnalyticsEvent.VIEW_OPEN, mapOf(AnalyticsParam.TIMESTAMP to Clock.System.now().toString()))
        // Two rows, not three: the VIEW_OPEN event was dropped.
        waitFor("two stored events") { count("SELECT COUNT(*) FROM event_data") == 2 }

        target.onSessionStart()
        waitFor("a failed upload") { count("SELECT syncErrors FROM session_data") == 1 }
        assertEquals(2, count("SELECT COUNT(*) FROM event_data"))
        // Nothing is recorded while failing, so the first onSessionStart left no envelope on the
        // server.
        assertEquals(0, server.envelopes.size)

        server.failing = false
        target.onSessionStart()
        // Emptying event_data is the signal of success, since stored events are removed only once
        // an upload is accepted.
        waitFor("the upload") { count("SELECT COUNT(*) FROM event_data") == 0 }
        val envelope = server.envelopes.single()
        assertEquals("s-1", envelope["session"]!!.jsonObject["sessionId"]!!.jsonPrimitive.content)
        assertEquals("organic", envelope["session"]!!.jsonObject["channel"]!!.jsonPrimitive.content)
        assertEquals("1234", envelope["client"]!!.jsonObject["postalCode"]!!.jsonPrimitive.content)
        val events = envelope["events"]!!.jsonArray.map { it.jsonObject }
        // Compared as a set, since the order of events in the envelope is not asserted beyond the
        // first one's type.
        assertEquals(setOf("12", "13"), events.map { it["folderVersionId"]!!.jsonPrimitive.content }.toSet())
        assertEquals("folder-open", events.first()["type"]!!.jsonPrimitive.content)
        // The reset is written in the background, so it is awaited rather than asserted at once.
        waitFor("the error count reset") { count("SELECT syncErrors FROM session_data") == 0 }
    }
}
