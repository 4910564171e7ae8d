/*
 * Counts folder opens, both in total and per week, and keeps them in an async key-value store.
 * Each open also pushes both counts to the device registry as triggers. Construction launches
 * loadStats. Until loading finishes, saveStats only updates memory, and loadStats then adds those
 * pending opens onto the stored counts. Every change goes through saveStats, which replaces the
 * in-memory snapshot at once and writes all three keys in a launched coroutine, with the last-open
 * time stored as epoch seconds.
 */
package app.folders.stats

import app.config2.AsyncStore
import app.format.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.days
import app.push.DeviceRegistry

class FolderStatsTracker(
    private val keyValueStore: AsyncStore,
    private val oneSignalService: DeviceRegistry,
    private val clock: Clock,
    private val coroutineScope: CoroutineScope,
) : AnalyticsEvent {

    /**
     * Zeroed placeholder until loadStats runs; loadStats then replaces it, keeping opens counted meanwhile.
     */
    private var stats: FolderOpenStats = FolderOpenStats(
        totalFolderOpens = 0,
        weeklyFolderOpens = 0,
        lastFolderOpen = clock.now(),
    )

    /** False until loadStats has read the stored values; saves before that stay in memory. */
    private var loaded = false

    init {
        coroutineScope.launch { loadStats() }
    }

    companion object {
        private const val LAST_FOLDER_OPEN_KEY = "last_folder_open"
        private const val TOTAL_FOLDER_OPENS_KEY = "total_folder_opens"
        private const val WEEKLY_FOLDER_OPENS_KEY = "weekly_folder_opens"
    }

    private suspend fun loadStats() {
        val total = keyValueStore.readValue(TOTAL_FOLDER_OPENS_KEY)
        val weekly = keyValueStore.readValue(WEEKLY_FOLDER_OPENS_KEY)
        val last = keyValueStore.requestValue(LAST_FOLDER_OPEN_KEY)
            ?.let { Instant.fromEpochSeconds(it) }
        // Snapshot of the opens counted before loading, kept so they can be added onto the stored
        // counts below.
        val pending = stats
        // Set before saving so the values just read are written back too. Example: stored 10 total
        // and 3 weekly plus two early opens ends as 12 and 5, or 12 and 2 if the weekly count was
        // reset.
        loaded = true
        saveStats(
            FolderOpenStats(
                totalFolderOpens = total ?: 0,
                weeklyFolderOpens = weekly ?: 0,
                lastFolderOpen = last ?: clock.now(),
            ),
        )
        resetWeeklyIfNeeded()
        if (pending.totalFolderOpens > 0) {
            saveStats(
                FolderOpenStats(
                    totalFolderOpens = stats.totalFolderOpens + pending.totalFolderOpens,
                    weeklyFolderOpens = stats.weeklyFolderOpens + pending.weeklyFolderOpens,
                    lastFolderOpen = pending.lastFolderOpen,
                ),
            )
        }
    }

    // The weekly count restarts after seven days or once the day of week has wrapped around.
    private fun resetWeeklyIfNeeded() {
        val lastOpen = stats.lastFolderOpen
        val diff = clock.now() - lastOpen
        // DayOfWeek runs Monday to Sunday, so a last open on Saturday with now on Tuesday gives
        // SATURDAY > TUESDAY and resets even under seven days. Both sides go through the same
        // Amsterdam conversion.
        if (diff >= 7.days ||
            PriceFormatter.toAmsterdamDateTime(lastOpen).dayOfWeek > PriceFormatter.toAmsterdamDateTime(clock.now()).dayOfWeek
        ) {
            saveStats(stats.copy(weeklyFolderOpens = 0))
        }
    }

    override fun incrementFolderOpens() {
        // Reset first so this open counts toward the new week instead of being zeroed with the old
        // one.
        resetWeeklyIfNeeded()
        val current = stats
        saveStats(
            FolderOpenStats(
                totalFolderOpens = current.totalFolderOpens + 1,
                weeklyFolderOpens = current.weeklyFolderOpens + 1,
                lastFolderOpen = clock.now(),
            ),
        )
        // Reads stats after saveStats, which has already set the new values.
        oneSignalService.setTrigger(TOTAL_FOLDER_OPENS_KEY, stats.totalFolderOpens.toString())
        oneSignalService.setTrigger(WEEKLY_FOLDER_OPENS_KEY, stats.weeklyFolderOpens.toString())
    }

    private fun saveStats(newStats: FolderOpenStats) {
        stats = newStats
        if (!loaded) return
        coroutineScope.launch {
            keyValueStore.persistValue(TOTAL_FOLDER_OPENS_KEY, newStats.totalFolderOpens)
            keyValueStore.persistValue(WEEKLY_FOLDER_OPENS_KEY, newStats.weeklyFolderOpens)
            // Dividing milliseconds by 1000 truncates to whole seconds, matching fromEpochSeconds
            // in loadStats.
            keyValueStore.persistValue(LAST_FOLDER_OPEN_KEY, newStats.lastFolderOpen.toEpochMilliseconds() / 1000)
        }
    }
}
