package analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.analytics.events.AdvertisingIdProvider
import app.analytics.events.ItemInfo
import app.analytics.events.SettingKey
import app.config2.AsyncStore
import app.config2.PreferencesEditor
import app.device.DeviceInfo
import app.device.DeviceStateProvider
import app.device.DeviceType
import app.featureflags.RemoteConfigSource
import app.featureflags.initFirebaseForTests
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsTrackerTest {
    private open class Recorder : AnalyticsListener {
        val calls = mutableListOf<String>()
        val events = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()
        var context: Map<ContactKeys, String> = emptyMap()

        override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
            events += event to params
        }

        override fun onContextUpdated(context: LinkedHashMap<ContactKeys, String>) {
            this.context = LinkedHashMap(context)
        }

        override fun onScreenChanged(screenName: String, childViewFocused: Boolean) {
            calls += "screen $screenName $childViewFocused"
        }

        override fun onSessionStart() {
            calls += "session start"
        }
    }

    private class ScreenRecorder : Recorder(), ScreenHost {
        override fun trackItemView(itemInfo: ItemInfo) {}
    }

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

    private val target = Recorder()
    private val snowplow = ScreenRecorder()
    private val tracker = run {
        initFirebaseForTests()
        AnalyticsTracker(
            Clock.System,
            object : AdvertisingIdProvider {
                override suspend fun getAdvertisingId() = UUID(1, 2)
            },
            object : DeviceStateProvider {
                override fun getDeviceInfo() = DeviceInfo(DeviceType.PHONE, "35")
            },
            MemoryStore(),
            listOf(target),
            snowplow,
            RemoteConfigSource(FirebaseRemoteConfig.getInstance()),
        )
    }

    @Test
    fun screenAndSettingChangesReachEveryTarget() {
        tracker.onScreenChanged("main/FolderDetails", true)
        tracker.trackSettingChanged(SettingKey.DARK_MODE, "on")

        for (listener in listOf(target, snowplow)) {
            assertEquals(listOf("screen FolderDetails true"), listener.calls)
            val (event, params) = listener.events.single()
            assertEquals(AnalyticsEvent.SETTING_CHANGED, event)
            assertEquals("dark_mode", params[AnalyticsParam.KEY])
            assertEquals("on", params[AnalyticsParam.VALUE])
            assertNotNull(params[AnalyticsParam.TIMESTAMP])
        }
    }

    @Test
    fun aStartWithoutAStoredSessionBeginsANewDirectSession() {
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle = LifecycleRegistry(this)
        }
        tracker.onStateChanged(owner, Lifecycle.Event.ON_START)

        // The first session sends no SESSION_END, only its start, with a count of 1.
        val (event, params) = target.events.single()
        assertEquals(AnalyticsEvent.SESSION_START, event)
        assertEquals("1", params[AnalyticsParam.SESSION_COUNT])
        assertEquals("Unknown", params[AnalyticsParam.SOURCE])
        assertEquals("direct", target.context[ContactKeys.SESSION_SOURCE])
        assertNotNull(target.context[ContactKeys.SESSION_ID])
        assertEquals(listOf("session start"), target.calls)
    }
}
