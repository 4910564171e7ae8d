/*
 * Records each ad outcome it receives in a state flow, then forwards that outcome to its
 * registered listeners.
 */
package ads.banner.init

import ads.internal.AdOutcome
import ads.internal.AdOutcomeListener
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.analytics.AnalyticsHelper

class AdResponseStore : AdOutcomeListener {
    companion object {
        @JvmField
        val DEFAULT_SIZE: AnalyticsHelper = AnalyticsHelper(24)
    }

    val listeners: ArrayList<AdOutcomeListener> = ArrayList()

    val responsesState: MutableStateFlow<ArrayDeque<AdOutcome>> =
        MutableStateFlow(ArrayDeque())

    val responses: StateFlow<ArrayDeque<AdOutcome>> = responsesState.asStateFlow()

    override fun onOutcome(adResponse: AdOutcome) {
        // The deque is copied rather than mutated, so the flow gets a new unequal value and emits,
        // while holders of the old deque keep their snapshot. Listeners run after the update, in
        // the order they were registered.
        responsesState.update { deque ->
            ArrayDeque(deque).apply {
                addLast(adResponse)
            }
        }
        for (listener in listeners) {
            listener.onOutcome(adResponse)
        }
    }
}
