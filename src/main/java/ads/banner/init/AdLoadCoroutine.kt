/*
 * Runs one banner load as a suspend function of a CoroutineScope. It reports the start, builds one
 * AdRequest for the primary config and one for each alternative, then launches an AdRequestLoader
 * for each in the given scope and joins them all. It then awaits the shared AdRequestSession's
 * result through SessionResultAwaiter. On success it wires the chosen ad's store to the listeners
 * and returns its view; otherwise it reports the error and returns null.
 */
package ads.banner.init

import ads.event.AdDidStartLoading
import ads.event.AdEventTracker
import app.adconfig2.AdConfig
import ads.container.AdResponseVisibilityListener
import ads.internal.AdLoadingStarted
import ads.internal.AdOutcomeListener
import adresult.SessionResultAwaiter
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import be.pellatix.advertising.banner.config.AlternativeConfigStrategy
import app.compose.panels.DispatchLambda
import injection.LazyDependency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.ads2.AdHolder

class AdLoadCoroutine(
    private val adManagerProvider: AdHolder<AdEventTracker?>,
    private val onResponseReceived: AdOutcomeListener,
    private val adRequestBuilder: AdFlowCoordinator,
    private val lifecycleOwner: LifecycleOwner,
    private val xandrAdConfig: AdConfig,
    private val adManagerFactory: AdHolder<*>,
    private val utilityHub: AlternativeConfigStrategy,
    private val context: Context,
    private val lazy: LazyDependency,
    private val adItemsListener: DispatchLambda,
    private val gadListener: AdResponseVisibilityListener,
) : suspend (CoroutineScope) -> View? {

    override suspend fun invoke(scope: CoroutineScope): View? {
        // A null tracker skips only the start event; onResponseReceived still hears
        // AdLoadingStarted.
        val value = adManagerProvider.computeValue()

        value?.track(AdDidStartLoading())
        onResponseReceived.onOutcome(AdLoadingStarted)

        val downloadState = lifecycleOwner.lifecycleScope
        var strategy = xandrAdConfig.strategy()
        // Priority falls back to 0 when there is no strategy or it has no value.
        val session = AdRequestSession(downloadState, Priority(strategy?.value ?: 0L))

        // The primary config comes first, its alternatives follow from priority 2 on.
        val requests = ArrayList<AdRequest>()
        requests.add(AdRequest(true, 1, xandrAdConfig))
        // A null alternatives list leaves the primary as the only request, so only one loader is
        // launched.
        xandrAdConfig.alternatives()?.forEachIndexed { index, alternative ->
            requests.add(AdRequest(false, index + 2, alternative))
        }

        // Load every request in parallel and wait for all of them.
        requests.sortedBy { it.priority }
            .map { request ->
                scope.launch(
                    block = AdRequestLoader(
                        adRequestBuilder,
                        session,
                        request,
                        adManagerFactory,
                        utilityHub,
                        lifecycleOwner,
                        context,
                        xandrAdConfig,
                        lazy,
                        adItemsListener,
                    ),
                )
            }
            .joinAll()

        // Any exception thrown while awaiting becomes null, which falls to the else branch and
        // returns null.
        val result = runCatching { coroutineScope(SessionResultAwaiter(session)) }.getOrNull()

        return when (result) {
            is LoadSuccess -> {
                val ad = result.ad
                val view = ad.view
                val store = ad.store
                // adItemsListener gets the view and the winning request's config before any
                // outcome is delivered.
                adItemsListener.invoke(view, ad.request.config)
                // Once registered, both listeners get later outcomes through
                // AdResponseStore.onOutcome, and the replay below hands them the outcomes the
                // store already holds.
                store.listeners.add(gadListener)
                store.listeners.add(onResponseReceived)
                adRequestBuilder.notifyListeners(store.responses.value, onResponseReceived, gadListener)
                view
            }
            is LoadFailure -> {
                // The single error goes to onResponseReceived first, then to gadListener.
                adRequestBuilder.notifyListeners(listOf(result.error), onResponseReceived, gadListener)
                null
            }
            else -> null
        }
    }
}
