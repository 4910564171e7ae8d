// Stands for the banner ad SDK core's wait for a slot's result (the core is not in the tree): the
// selection (ads.banner.init.AdSelectionCoroutine) runs on every change of the session's outcomes and
// once the strategy's timeout has passed, until it gives a terminal result.
package adresult

import ads.banner.init.AdRequestSession
import ads.banner.init.AdResult
import ads.banner.init.AdSelectionCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class SessionResultAwaiter(private val session: AdRequestSession) : suspend (CoroutineScope) -> AdResult {
    override suspend fun invoke(scope: CoroutineScope): AdResult {
        val select = AdSelectionCoroutine(session)
        // Starts the strategy's timer: after its timeout the alternatives may be chosen.
        session.strategy.timer.value
        @Suppress("UNCHECKED_CAST")
        val timedOut = session.strategy.readOnlyState as kotlinx.coroutines.flow.StateFlow<Boolean>
        return combine(session.stateFlow, timedOut) { responses, isFallback -> select(isFallback, responses) }
            .first { it.isTerminal() }
    }
}
