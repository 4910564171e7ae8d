/*
 * Tracks impressions for a positioned list with one timer per index, kept in the shared
 * TrackerManager and started or stopped as the visible range changes. A fired timer calls
 * onTimeout, which pairs the item at that index in the list from setData with the stored view
 * context and hands both to the subclass's trackImpression. stop raises a flag whose collector
 * stops every timer. start only clears the flag, so timers run again only after the next
 * visible-range update.
 */
package app.callbacks2

import analytics.ImpressionContext
import analytics.ImpressionTimer
import analytics.TrackerManager
import app.layout.Callbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.Logger2

abstract class ImpressionTrackerBase(
    val impressionTimers: TrackerManager,
    coroutineScope: CoroutineScope,
) : Callbacks {
    private val activeState = MutableStateFlow(false)
    private val readyState = MutableStateFlow(false)
    private val combinedState = combine(activeState, readyState) { stopped, paused ->
        stopped || paused
    }.distinctUntilChanged()
    private var viewContext: ImpressionContext? = null
    private var items: List<*>? = null

    override fun start() {
        activeState.value = false
    }

    override fun stop() {
        activeState.value = true
    }

    init {
        // Timers created in onVisibleIndicesChanged call pendingJob with their index, so routing
        // it to onTimeout ties every timer back to this tracker; the index must be an Int.
        impressionTimers.pendingJob = { onTimeout(it as Int) }

        coroutineScope.launch {
            combinedState.collectLatest { stopped ->
                if (stopped) {
                    impressionTimers.trackers.forEach { it.stop() }
                }
            }
        }
    }

    // Called by the timer of the item at the given position once it has been visible long enough.
    private fun onTimeout(index: Int) {
        // An index past the end of the list or a null item is dropped, as is any timeout before
        // setData has stored a context.
        val id = items?.getOrNull(index) ?: return
        val context = viewContext ?: return
        trackImpression(id, context)
    }

    fun setData(
        items: List<*>,
        viewContext: ImpressionContext,
        updateUi: Boolean = true,
        resetCount: Boolean = false,
    ) {
        val impressionTimers = this.impressionTimers

        Logger2.debug("setData: count = ${items.size}, context = $viewContext")

        this.items = items

        // The timers are reset when the context changes and updateUi is true, or whenever
        // resetCount is true; otherwise they carry over to the new list.
        if (this.viewContext != viewContext && updateUi) {
            impressionTimers.reset()
        }

        if (resetCount) {
            impressionTimers.reset()
        }

        this.viewContext = viewContext
    }

    fun onVisibleIndicesChanged(start: Int, stop: Int) {
        Logger2.debug("onVisibleIndicesChanged: $start - $stop")

        @Suppress("UNCHECKED_CAST")
        val trackers: MutableList<ImpressionTimer<Int>> =
            impressionTimers.trackers as MutableList<ImpressionTimer<Int>>

        // Example: with 3 timers and stop = 5, three timers for indices 3, 4 and 5 are added,
        // giving 6.
        if (stop >= trackers.size) {
            // Lazy populate trackers
            trackers.addAll(
                List(stop - trackers.size + 1) {
                    ImpressionTimer(
                        trackers.size + it,
                        impressionTimers.clock,
                        impressionTimers.scope,
                    ) { index -> impressionTimers.pendingJob?.invoke(index) }
                },
            )
            Logger2.info("created impression trackers, size = ${trackers.size}")
        }

        // Timers from start to stop inclusive run and every other timer is stopped; start must not
        // exceed stop + 1, or subList throws.
        trackers.subList(0, start).forEach { it.stop() }
        trackers.subList(start, stop + 1).forEach { it.start() }
        trackers.subList(stop + 1, trackers.size).forEach { it.stop() }
    }

    abstract fun trackImpression(id: Any?, context: ImpressionContext)
}
