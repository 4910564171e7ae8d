/*
 * Runs one of several long-lived suspend jobs chosen by resumeMode, casting first, second and arg
 * to whatever that job needs. Modes 0, 1 and 4 watch lazy grid or list state through snapshotFlow
 * and feed each emission to a collector. Those modes do not return until the calling coroutine is
 * cancelled, because snapshotFlow never completes on its own. Mode 2 flips a boolean state on a
 * timer, and mode 3 forwards one flow from an array into a shared channel. Mode 5 applies a
 * fetched favorites diff, and the default branch syncs every stored session. index serves as a
 * viewport offset, a flow position or a collector argument, depending on mode.
 */
package app.callbacks2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import database.QueryCall
import errors.ErrorReporting
import favorites.FavoriteEntry
import favoritesync.FavoritesSyncer
import indexed.IndexedSendCollector
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import listend.EndReachedCollector
import nl.alroren.events.core.rfevents.SessionEventSyncer
import paging.LoadTracker
import refresh.RefreshSection
import refresh.RefreshTriggerImpl
import sessions.SessionSyncTask
import sessions.StoredSession
import androidx.compose.foundation.lazy.LazyListState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun runSuspendWorker(resumeMode: Int, first: Any?, second: Any?, index: Int, arg: Any?) {
    when (resumeMode) {
        0 -> {
            val state = first as LazyGridState
            val excluded = second as ArrayList<*>
            val collector = ItemCollector(excluded, arg as Function2<*, *, *>)

            // The same excluded list goes to both the collector and the emitter that filters
            // against it.
            snapshotFlow(DispatchingThunk(state, 0)).collect(FlowEmitter(state, index, excluded, collector, 0))
        }

        1 -> {
            val state = first as LazyListState
            val excluded = second as List<*>
            val collector = ItemCollector(excluded, arg as Function2<*, *, *>)

            snapshotFlow(ListStateThunk(state, 0)).collect(FlowEmitter(state, index, excluded, collector, 1))
        }

        2 -> {
            val mutableState = first as MutableState<Boolean>

            val durations = listOf(
                1.toDuration(DurationUnit.SECONDS),
                4.8.toDuration(DurationUnit.SECONDS)
            )

            // Toggles the state after each delay
            for (duration in durations) {
                delay(duration)
                // After both delays the state ends where it started: it is flipped at 1 s and
                // flipped back 4.8 s later, 5.8 s after the start.
                mutableState.value = !mutableState.value
            }
        }

        3 -> {
            val sender = first as SendChannel<*>
            val pending = second as AtomicInteger
            val flows = arg as Array<Flow<*>>

            // The last finishing collector closes the channel
            try {
                // index selects which flow in the array this coroutine collects, and the same
                // index is passed to the collector.
                flows[index].collect(IndexedSendCollector(sender, index, 1))
            } finally {
                // The finally block also runs on failure or cancellation, so the counter drops
                // even when a flow throws. close(null) passes no cause.
                if (pending.decrementAndGet() == 0) sender.close(null)
            }
        }

        4 -> {
            val onEnd = first as Function0<*>
            val listState = second as LazyListState
            val tracker = arg as LoadTracker

            snapshotFlow(ListStateThunk(listState, 3)).collect(EndReachedCollector(tracker, index, onEnd, 1))
        }

        5 -> {
            val viewModel = first as FavoritesSyncer
            val retrieveProductList = viewModel.fetchDiff()
            // A null diff ends the job without applying items or ids and without a refresh.
            if (retrieveProductList == null) {
                return
            }
            viewModel.applyItems(retrieveProductList.items.map { (it as FavoriteEntry).id })
            // Items are applied before ids, and the refresh is triggered only after both.
            viewModel.applyIds(retrieveProductList.ids)
            (viewModel.refreshTrigger as RefreshTriggerImpl).refresh(RefreshSection.FAVORITES)
        }

        else -> {
            val sessionSender = first as SessionEventSyncer

            val sessions = QueryCall.awaitList(sessionSender.sessionQueries.selectAll())
            for (session in sessions as Iterable<*>) {
                // Sessions are handled one at a time in query order, and each is wrapped with the
                // same error reporter and message.
                ErrorReporting.runReporting(
                    sessionSender.errorReporter,
                    "Error in syncing session",
                    SessionSyncTask(sessionSender, session as StoredSession, null)
                )
            }
            // finishSync runs once after the loop, including when the query returned no sessions.
            sessionSender.finishSync()
        }
    }
}
