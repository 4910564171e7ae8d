/*
 * Reacts to lifecycle events in one of two roles chosen by kind, casting its four constructor
 * values to the types that role expects. In kind 0 the target is an ActivityResultRegistry, and
 * its callbacks, pendingResults and savedResults maps are read and written directly. A result that
 * arrived while the owner was stopped is therefore delivered on the next start. In any other kind
 * the values are a sync predicate, a coroutine scope, an event listener and a LazyListState.
 */
package activityresult

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import bundles.BundleHelper
import androidx.compose.foundation.lazy.LazyListState
import contract.ActivityResultContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.category2.OfferSyncCoroutine

// Kind 0 keeps a registered result callback in step with its lifecycle;
// any other kind forwards events and starts OfferSyncCoroutine on resume.
internal class ActivityResultObserver(val kind: Int, val target: Any, val key: Any, val callback: Any, val contract: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val registry = target as ActivityResultRegistry
                val callbacks = registry.callbacks
                val requestKey = key as String
                val resultCallback = callback as AnalyticsEvent<Any?>
                val resultContract = contract as ActivityResultContract<*, Any?>
                // On ON_START the callback is stored before the held results are drained, so a
                // later dispatchResult reaches it directly. Pending values are passed on as they
                // are, while a saved ActivityResult is first parsed through the contract.
                if (Lifecycle.Event.ON_START == event) {
                    val savedResults = registry.savedResults
                    val pendingResults = registry.pendingResults
                    callbacks[requestKey] = AdError(resultContract, resultCallback)
                    if (pendingResults.containsKey(requestKey)) {
                        val pending: Any? = pendingResults[requestKey]
                        // Each held result is removed before the callback runs, so it is delivered
                        // only once.
                        pendingResults.remove(requestKey)
                        resultCallback.onActivityResult(pending)
                    }
                    val activityResult = BundleHelper.getParcelable(savedResults, requestKey) as ActivityResult?
                    if (activityResult != null) {
                        savedResults.remove(requestKey)
                        resultCallback.onActivityResult(resultContract.parseResult(activityResult.resultCode, activityResult.data))
                    }

                } else if (Lifecycle.Event.ON_STOP == event) {
                    // ON_STOP drops only the live callback, so dispatchResult stores later results
                    // in savedResults until the next ON_START.
                    callbacks.remove(requestKey)
                } else if (Lifecycle.Event.ON_DESTROY == event) {
                    // ON_DESTROY unregisters the key fully, dropping its request code, any held
                    // results and its lifecycle observers.
                    registry.unregister(requestKey)
                }
            }

            else -> {
                val shouldSync = target as () -> Boolean
                val scope = key as CoroutineScope
                val listener = callback as (Lifecycle.Event) -> Unit
                val category = contract as LazyListState
                // The sync coroutine starts only on resume and only when the predicate is true.
                // The listener still gets every event, including resume, after that launch.
                if (event == Lifecycle.Event.ON_RESUME && shouldSync()) {
                    scope.launch(block = OfferSyncCoroutine(category, null))
                }

                listener.invoke(event)
            }
        }
    }
}
