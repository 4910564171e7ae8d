/*
 * Keeps a started/stopped flag for a Callbacks implementation. Each time the flag becomes false, a
 * RoutingCollector of kind 0, launched at construction, stops and clears every timer in the two
 * maps.
 */
package app.callbacks2

import analytics.ImpressionTimer
import app.analytics.events.EventRouter
import app.layout.Callbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class DarkModeHolder(
    val clock: Clock,
    val scope: CoroutineScope,
    val eventRouter: EventRouter,
) : Callbacks {
    val darkModeFlow = MutableStateFlow(false)
    val state: Flow<Boolean> =
        combine(darkModeFlow, MutableStateFlow(false)) { first, second -> first || second }.distinctUntilChanged()
    val activeJobs = LinkedHashMap<Any, ImpressionTimer>()
    val pendingJobs = LinkedHashMap<Any, ImpressionTimer>()

    init {
        scope.launch { state.collect(RoutingCollector(this@DarkModeHolder, 0)) }
    }

    override fun start() {
        // False triggers the collector to stop and clear the timers; stop() sets true, which the
        // collector ignores.
        darkModeFlow.value = false
    }

    override fun stop() {
        darkModeFlow.value = true
    }
}
