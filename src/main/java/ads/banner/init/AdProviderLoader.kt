/*
 * Suspends until one provider's ad view, or null, is ready, then registers that result for
 * observation. Stored consents are checked against the config type first; missing consent reports
 * NoConsent and resumes with null. Otherwise an AdLoadCallback runs right away with a cached
 * status, is queued for Xandr and OptOut until one arrives, or runs with true for the other types.
 */
package ads.banner.init

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import adconfig.AdConfig
import app.adconfig2.DfpAdConfig
import app.adconfig2.DisabledAdConfig
import adconfig.OptOutAdConfig
import adconfig.XandrAdConfig

import adevent.NoConsent

import be.pellatix.advertising.banner.config.k_2

import consent.AdConsents
import consent.PendingConsentObserver

import app.ads2.AdHolder

import host.HostProvider

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadAdProvider(
    loadState: AdFlowCoordinator,
    samplingAction: AdRequestSession,
    provider: AdProvider,
    consentSource: AdHolder<*>,
    configCache: k_2,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    adConfig: AdConfig,
    providerFactory: () -> HostProvider,
    onResult: (View?, AdConfig) -> Unit
) {
    val listener = AdResponseStore()

    val ad = suspendCancellableCoroutine<View?> { continuation ->
        val consents = consentSource.get() as AdConsents?
        val config = provider.config

        // Missing consents count as no consent for every type except a disabled config, which
        // always reaches the callback.
        val noConsent = when (config) {
            is DisabledAdConfig -> false

            is DfpAdConfig -> {
                consents == null || !consents.dfp
            }

            is XandrAdConfig -> {
                consents == null || !consents.xandr
            }

            is OptOutAdConfig -> {
                consents == null || !consents.optOut
            }
        }

        if (noConsent) {
            listener.onOutcome(NoConsent)
            continuation.resumeWith(Result.success(null))
            return@suspendCancellableCoroutine
        }

        AdLoadCallback(
            listener,
            continuation,
            loadState,
            context,
            lifecycleOwner,
            provider,
            adConfig,
            providerFactory,
            onResult
        ).let { adLoadCallback ->
            // Use a known consent status; Xandr and OptOut wait for one, the others load right away
            synchronized(configCache) {
                // Lookup and queuing run under the lock on configCache, so code synchronizing on
                // the same object can't interleave between them.
                val adType = AdType.resolveType(config)
                val status = configCache.a[adType]
                if (status != null) {
                    // A non-null entry for this ad type is passed to the callback as its Boolean.
                    adLoadCallback(status)
                } else {
                    val adType = AdType.resolveType(config)
                    if (listOf(AdType.XANDR, AdType.OPTOUT)
                            .contains(adType)
                    ) {
                        val pairToAdd = Pair(adType, adLoadCallback)
                        configCache.b.add(pairToAdd)
                        lifecycleOwner.lifecycle.addObserver(
                            PendingConsentObserver(1, configCache, pairToAdd)
                        )
                    } else {
                        adLoadCallback(true)
                    }
                }
            }
        }
    }

    val key = ViewKey(provider, ad, listener)
    // A job observing the key is launched only when activeAds has no entry for it yet.
    samplingAction.activeAds.getOrPut(key) {
        samplingAction.scope.launch {
            samplingAction.observe(key)
        }
    }
}
