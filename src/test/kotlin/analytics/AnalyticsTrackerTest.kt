/*
 * Drives AnalyticsTracker with in-memory fakes: Recorder listeners capture events and screen
 * calls, MemoryStore keeps what the tracker stores, and fixed advertising id and device info are
 * supplied. The tests check that screen and setting changes reach both the listener list and the
 * Snowplow host, that a long taxonomy path is cut, and what session start and a lifecycle start
 * write into valueStore. The coroutine tests join the children of the tracker scope's job before
 * reading, because the writes run in that scope.
 */
package analytics

import app.analytics.events.AdvertisingIdProvider
import app.analytics.events.ItemInfo
import app.analytics.events.SettingKey
import app.config2.AsyncStore
import app.config2.PreferencesEditor
import app.device.DeviceInfo
import app.device.DeviceStateProvider
import app.device.DeviceType
import app.featureflags.RemoteConfigSource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsTrackerTest {
    /**
     * Open so ScreenRecorder reuses its recording; screen changes become strings "screen <name>
     * <focused>", events are kept with their params.
     */
    private open class Recorder : AnalyticsListener {
        val calls = mutableListOf<String>()
        val events = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()

        override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
            events += event to params
        }

        override fun onScreenChanged(screenName: String, childViewFocused: Boolean) {
            calls += "screen $screenName $childViewFocused"
        }
    }

    /**
     * Adding ScreenHost lets it be passed as the tracker's Snowplow argument; item views are
     * ignored.
     */
    private class ScreenRecorder : Recorder(), ScreenHost {
        override fun trackItemView(itemInfo: ItemInfo) {}
    }

    /**
     * Each getter casts the stored value to its own type, so a missing key reads null and a key
     * stored with another type throws ClassCastException.
     */
    private class MemoryStore : AsyncStore {
        val values = mutableMapOf<String, Any>()
        override suspend fun fetchValue(key: String) = values[key] as Boolean?
        override suspend fun clear() = values.clear()
        override suspend fun loadString(key: String) = values[key] as String?
        override suspend fun readValue(key: String) = values[key] as Int?
        override suspend fun requestValue(key: String) = values[key] as Long?
        override suspend fun writeValue(key: String) = values[key] as Double?
        override suspend fun runWith(block: (PreferencesEditor) -> Unit) = block(object : PreferencesEditor {
            override fun putBoolean(str: String, z: Boolean) { values[str] = z }
            override fun putDouble(str: String, d: Double) { values[str] = d }
            override fun putInt(i: Int, str: String) { values[str] = i }
            override fun putLong(j: Long, str: String) { values[str] = j }
            override fun putString(str: String, str2: String) { values[str] = str2 }
            override fun remove(str: String) { values.remove(str) }
        })
    }

    /**
     * target sits in the listener list and snowplow is the separate Snowplow host; both record the
     * same way, so one loop checks both.
     */
    private val target = Recorder()
    private val snowplow = ScreenRecorder()
    private val tracker = tracker(remoteConfig)

    private fun tracker(remoteConfig: RemoteConfigSource) = run {
        AnalyticsTracker(
            Clock.System,
            object : AdvertisingIdProvider {
                override suspend fun getAdvertisingId() = UUID(1, 2)
                override suspend fun getAppSetId() = ""
            },
            object : DeviceStateProvider {
                override fun getDeviceInfo() = DeviceInfo(DeviceType.PHONE, "35")
            },
            MemoryStore(),
            listOf(target),
            snowplow,
            remoteConfig,
        )
    }

    companion object {
        /**
         * Lazy, so one instance is allocated for the whole class; allocateInstance runs no
         * constructor, leaving every field at its default value.
         */
        private val remoteConfig by lazy {
            // Left unconstructed: routing reads no remote value, and the constructor would start
            // Firebase background work that outlives the test.
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, RemoteConfigSource::class.java) as RemoteConfigSource
        }
    }

    @Test
    fun screenAndSettingChangesReachEveryTarget() {
        // The name arrives at the listeners without its "main/" segment, as the assertion below
        // shows.
        tracker.onScreenChanged("main/FolderDetails", true)
        tracker.trackSettingChanged(SettingKey.DARK_MODE, "on")

        for (listener in listOf(target, snowplow)) {
            assertEquals(listOf("screen FolderDetails true"), listener.calls)
            val (event, params) = listener.events.single()
            assertEquals(AnalyticsEvent.SETTING_CHANGED, event)
            // The setting key reaches the listeners as the string "dark_mode", and a timestamp is
            // added to the params.
            assertEquals("dark_mode", params[AnalyticsParam.KEY])
            assertEquals("on", params[AnalyticsParam.VALUE])
            assertNotNull(params[AnalyticsParam.TIMESTAMP])
        }
    }

    @Test
    fun anOfferWithALongTaxonomyPathWithoutAPipeIsSavedToAList() {
        // 150 characters with no "|"; the tracker is expected to pass on only its first 100.
        val path = "1".repeat(150)
        tracker.trackOfferAddedToList(
            "Brood", app.folder5.OfferId("201", null), 1, app.folder5.VersionId("101"), "bakkerij-brood", "brood",
            path, "Weekend", null, app.analytics.events.AnalyticsScreen.ShoppingList, null,
        )

        // Only target is checked here; single() also fails if more than one event was sent.
        val (event, params) = target.events.single()
        assertEquals(AnalyticsEvent.OFFER_ADDED_TO_LIST, event)
        assertEquals(path.take(100), params[AnalyticsParam.TAXONOMY_ID_PATH])
    }

    @Test
    fun aNewSessionKeepsTheInstallTimeAndTheLocationAnswer() = runBlocking {
        // The real RemoteConfigSource needs Firebase initialised first.
        testing.initFirebaseForTests()
        val tracker = tracker(RemoteConfigSource(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()))
        // A first open whose location permission was refused, then a later session.
        tracker.onAppOpened(false)
        // Waits for the tracker's pending writes so valueStore is read after they land.
        tracker.scope.coroutineContext.job.children.forEach { it.join() }
        val installTime = tracker.valueStore[ContactKeys.INSTALL_TIME]
        // The pause makes a second write of the install time differ from the first, so the
        // equality below can catch one.
        Thread.sleep(5)
        tracker.startSession("direct", "", "", true)
        tracker.scope.coroutineContext.job.children.forEach { it.join() }

        assertEquals(installTime, tracker.valueStore[ContactKeys.INSTALL_TIME])
        // The refused answer from the first open is kept as the string "false".
        assertEquals("false", tracker.valueStore[ContactKeys.IS_LOCATION_CONSENT_GIVEN])
    }

    @Test
    fun aSessionStartedBeforeAnyLocationAnswerRecordsNoLocationConsent() = runBlocking {
        testing.initFirebaseForTests()
        val tracker = tracker(RemoteConfigSource(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()))
        // The screen starts before anything about location has been stored.
        tracker.onStateChanged(object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        }, Lifecycle.Event.ON_START)
        tracker.scope.coroutineContext.job.children.forEach { it.join() }

        // With nothing stored about location, the session still records consent as "false".
        assertEquals("false", tracker.valueStore[ContactKeys.IS_LOCATION_CONSENT_GIVEN])
    }
}
