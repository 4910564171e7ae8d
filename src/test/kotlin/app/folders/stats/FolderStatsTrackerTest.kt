/*
 * Checks that FolderStatsTracker counts a folder open towards a running total and a weekly count,
 * sets both as string triggers on the device registry, and writes the counts and the time of the
 * open back to the store. Each test seeds the in-memory store with earlier counts and a last open
 * time. It then builds a tracker with a clock fixed at one instant and an unconfined scope, so
 * launched work runs in the calling thread until it first suspends. The last test makes count
 * reads wait on a deferred, to show that an open made before loading is still counted.
 */
package app.folders.stats

import app.config2.AsyncStore
import app.config2.PreferencesEditor
import app.push.DeviceRegistry
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

class FolderStatsTrackerTest {

    private val store = MemoryStore()
    /**
     * Holds only the latest value per trigger key, so a whole-map comparison also shows that no
     * other trigger was set.
     */
    private val triggers = mutableMapOf<String, String?>()
    private val registry = object : DeviceRegistry {
        override fun setTrigger(key: String, value: String?) { triggers[key] = value }
        override suspend fun setTag(key: String, value: String) {}
    }

    /**
     * Every call to now returns the same parsed instant, so each test decides what today is.
     */
    private fun tracker(now: String) = FolderStatsTracker(store, registry, object : Clock {
        override fun now() = Instant.parse(now)
    }, CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun anOpenCountsTowardsTheTotalAndTheWeekAndIsStored() {
        store.values["total_folder_opens"] = 4
        store.values["weekly_folder_opens"] = 2
        store.values["last_folder_open"] = Instant.parse("2026-12-14T09:00:00Z").epochSeconds
        // The last open was Monday the 14th and now is Tuesday the 15th, so the weekday does not
        // wrap: total goes 4 to 5 and weekly 2 to 3.
        tracker("2026-12-15T09:00:00Z").incrementFolderOpens()

        // Triggers carry the new counts as strings, not numbers.
        assertEquals(mapOf("total_folder_opens" to "5", "weekly_folder_opens" to "3"), triggers)
        assertEquals(3, store.values["weekly_folder_opens"])
        assertEquals(Instant.parse("2026-12-15T09:00:00Z").epochSeconds, store.values["last_folder_open"])
    }

    @Test
    fun theWeeklyCountRestartsOnceTheWeekdayWrapsAround() {
        store.values["total_folder_opens"] = 9
        store.values["weekly_folder_opens"] = 6
        // Friday, then Monday three days later
        store.values["last_folder_open"] = Instant.parse("2026-12-11T09:00:00Z").epochSeconds
        // Going from Friday to Monday wraps the weekday, so the weekly count restarts at 1 instead
        // of going 6 to 7, while the total still goes 9 to 10.
        tracker("2026-12-14T09:00:00Z").incrementFolderOpens()

        assertEquals("10", triggers["total_folder_opens"])
        assertEquals("1", triggers["weekly_folder_opens"])
    }

    @Test
    fun anOpenBeforeTheStoredCountsHaveLoadedIsKept() {
        store.values["total_folder_opens"] = 4
        store.values["weekly_folder_opens"] = 2
        store.values["last_folder_open"] = Instant.parse("2026-12-14T09:00:00Z").epochSeconds
        // With an incomplete deferred, readValue suspends, so the tracker's unconfined coroutine
        // parks there and incrementFolderOpens returns before any count is read.
        store.loaded = CompletableDeferred()
        tracker("2026-12-15T09:00:00Z").incrementFolderOpens()
        // Completing the deferred resumes the parked coroutine in this thread, so the writes have
        // happened by the time the asserts run.
        store.loaded!!.complete(Unit)

        assertEquals(5, store.values["total_folder_opens"])
        assertEquals(3, store.values["weekly_folder_opens"])
    }

    /**
     * Each typed reader casts the raw map value, so reading a key stored with another type throws
     * ClassCastException; only readValue honours loaded.
     */
    private class MemoryStore : AsyncStore {
        val values = mutableMapOf<String, Any?>()
        /** While set and not complete, reading a count waits. */
        var loaded: CompletableDeferred<Unit>? = null
        override suspend fun fetchValue(key: String) = values[key] as Boolean?
        override suspend fun clear() = values.clear()
        override suspend fun loadString(key: String) = values[key] as String?
        override suspend fun readValue(key: String) = loaded?.await().let { values[key] as Int? }
        override suspend fun requestValue(key: String) = values[key] as Long?
        override suspend fun writeValue(key: String) = values[key] as Double?
        override suspend fun runWith(block: (PreferencesEditor) -> Unit) = block(object : PreferencesEditor {
            override fun putBoolean(str: String, z: Boolean) { values[str] = z }
            override fun putDouble(str: String, d: Double) { values[str] = d }
            // putInt and putLong take the value before the key, unlike the other setters.
            override fun putInt(i: Int, str: String) { values[str] = i }
            override fun putLong(j: Long, str: String) { values[str] = j }
            override fun putString(str: String, str2: String) { values[str] = str2 }
            override fun remove(str: String) { values.remove(str) }
        })
    }
}
