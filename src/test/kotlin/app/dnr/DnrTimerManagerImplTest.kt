/*
 * Tests DnrTimerManagerImpl with an in-memory AsyncStore and a real AnalyticsTracker whose
 * listener collects every event. startRetailerTimer stores a start time under the prefix plus the
 * retailer name. startOfferTimer with the same prefix reports an event chosen by that prefix, with
 * the elapsed time, and the stored start is gone afterwards. The Unconfined scope runs launched
 * work on the calling thread up to its first suspension, so results are checked right after each
 * call.
 */
package app.dnr

import analytics.AnalyticsEvent
import analytics.AnalyticsListener
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import analytics.ScreenHost
import app.analytics.events.AdvertisingIdProvider
import app.analytics.events.ItemInfo
import app.config2.AsyncStore
import app.config2.PreferencesEditor
import app.device.DeviceInfo
import app.device.DeviceStateProvider
import app.device.DeviceType
import app.featureflags.RemoteConfigSource
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DnrTimerManagerImplTest {
    /**
     * A map-backed store. Each getter casts the stored value, so reading a key stored with another
     * type throws ClassCastException.
     */
    private class MemoryStore : AsyncStore {
        val values = mutableMapOf<String, Any>()
        override suspend fun fetchValue(key: String) = values[key] as Boolean?
        override suspend fun clear() = values.clear()
        override suspend fun loadString(key: String) = values[key] as String?
        override suspend fun readValue(key: String) = values[key] as Int?
        override suspend fun requestValue(key: String) = values[key] as Long?
        override suspend fun writeValue(key: String) = values[key] as Double?
        override suspend fun runWith(action: (PreferencesEditor) -> Unit) = action(object : PreferencesEditor {
            override fun putBoolean(str: String, z: Boolean) { values[str] = z }
            override fun putDouble(str: String, d: Double) { values[str] = d }
            // putInt and putLong take the value first and the key second.
            override fun putInt(i: Int, str: String) { values[str] = i }
            override fun putLong(j: Long, str: String) { values[str] = j }
            override fun putString(str: String, str2: String) { values[str] = str2 }
            override fun remove(str: String) { values.remove(str) }
        })
    }

    private val events = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()
    private val store = MemoryStore()
    /**
     * The tracker gets its own MemoryStore, so its writes never reach store.values, which the
     * isEmpty check relies on.
     */
    private val tracker = AnalyticsTracker(
        Clock.System,
        object : AdvertisingIdProvider {
            override suspend fun getAdvertisingId() = UUID(1, 2)
            override suspend fun getAppSetId() = ""
        },
        object : DeviceStateProvider { override fun getDeviceInfo() = DeviceInfo(DeviceType.PHONE, "35") },
        MemoryStore(),
        listOf(object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) { events += event to params }
        }),
        object : ScreenHost { override fun trackItemView(itemInfo: ItemInfo) {} },
        // Left unconstructed: the timer events read no remote value.
        Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null).let {
            it.javaClass.getMethod("allocateInstance", Class::class.java).invoke(it, RemoteConfigSource::class.java) as RemoteConfigSource
        },
    )
    private val timers = DnrTimerManagerImpl(store, CoroutineScope(Dispatchers.Unconfined), tracker)

    @Test
    fun theOverviewTimeIsReportedWithTheRetailerAndTheStartIsCleared() {
        timers.startRetailerTimer("dnr_overview_start_time_", "Winkel")
        // The key is the prefix followed by the retailer name.
        val started = store.values["dnr_overview_start_time_Winkel"] as Long
        assertTrue(System.currentTimeMillis() - started < 5_000)

        timers.startOfferTimer("dnr_overview_start_time_", null, "Winkel", "Supermarkt", "201")

        val (event, params) = events.single()
        assertEquals(AnalyticsEvent.TIME_IN_DNR_OVERVIEW, event)
        assertEquals("Winkel", params[AnalyticsParam.RETAILER_NAME])
        assertEquals("Supermarkt", params[AnalyticsParam.CATEGORY_NAME])
        // The two calls run back to back, so the reported TIME is a Float below 5.
        assertTrue((params[AnalyticsParam.TIME] as Float) < 5f)
        // Reporting removed the stored start time.
        assertTrue(store.values.isEmpty())
    }

    @Test
    fun offerDetailsWithoutAProductReportNotApplicable() {
        timers.startRetailerTimer("offer_details_start_time_", "Winkel")
        timers.startOfferTimer("offer_details_start_time_", null, "Winkel", "Supermarkt", "201")
        val (event, params) = events.single()
        assertEquals(AnalyticsEvent.TIME_IN_DNR_OFFER_DETAILS, event)
        // With a null product, PRODUCT_ID is reported as "n.a.".
        assertEquals("n.a.", params[AnalyticsParam.PRODUCT_ID])
        assertEquals("201", params[AnalyticsParam.OFFER_ID])
    }
}
