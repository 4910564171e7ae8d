/*
 * Extension on a load-state collector that emits an Error state holding the throwable and a
 * DispatchingFunction0 built from the retry trigger.
 */
package app.dnr

import app.shoppinglist.DispatchingFunction0
import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RetryTrigger

object LoadErrorEmitter {

    suspend fun FlowCollector<LoadState<Unit>>.emit(retryTrigger: RetryTrigger, throwable: Throwable) =
        emit(LoadState.Error(throwable, DispatchingFunction0(retryTrigger)))
}
