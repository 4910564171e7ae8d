/*
 * Tracks offer impressions by offer id rather than list position. onOfferVisibilityChanged creates
 * a timer the first time an id is seen and then starts or stops it to match the visibility. When a
 * timer fires, onTimeReached reports the impression with the current adSize and with origin as its
 * source. stop sets a flag whose collector stops every timer, while start only clears the flag.
 */
package app.callbacks2

import app.analytics.AdSize
import app.analytics.events.AnalyticsScreen
import analytics.AnalyticsTracker
import app.analytics.events.EventRouter
import analytics.ImpressionTimer
import app.folder5.OfferId
import app.layout.Callbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * Tracks offer impressions with one timer per offer id.
 */
class OfferImpressionTracker(
    private val clock: Clock,
    private val scope: CoroutineScope,
    private val eventRouter: EventRouter,
) : Callbacks {

    private val activeState = MutableStateFlow(false)

    private val combinedState = combine(activeState, MutableStateFlow(false)) { stopped, paused ->
        stopped || paused
    }.distinctUntilChanged()

    /**
     * Entries are only added, so the map holds one timer for each distinct id ever reported.
     */
    private val trackers = mutableMapOf<OfferId, ImpressionTimer<OfferId>>()

    /**
     * Both values are read when a timer fires, so a change applies to impressions reported after
     * it.
     */
    var adSize: AdSize = AdSize.MEDIUM
    var origin: AnalyticsScreen = AnalyticsScreen.Unknown

    init {
        scope.launch {
            combinedState.collectLatest { stopped ->
                if (stopped) {
                    trackers.values.forEach { it.stop() }
                }
            }
        }
    }

    private fun onTimeReached(id: OfferId) {
        // Track impression
        (eventRouter as AnalyticsTracker).trackOfferImpression(
            id = id,
            placement = null,
            adSize = adSize,
            origin = null,
            source = origin,
        )
    }

    fun onOfferVisibilityChanged(id: OfferId, visible: Boolean) {
        if (id !in trackers) {
            trackers[id] = ImpressionTimer(
                id,
                clock,
                scope,
                ::onTimeReached,
            )
        }

        trackers[id]?.apply {
            if (visible) this.start()
            else this.stop()
        }
    }

    override fun stop() {
        activeState.value = true
    }

    override fun start() {
        activeState.value = false
    }
}
