/*
 * Fans ad outcomes out to listeners, and carries the collaborators of an ad load as constructor
 * properties. AdLoadCoroutine passes an instance to each AdRequestLoader and calls notifyListeners
 * to replay stored responses or deliver a single error.
 */
package ads.banner.init

import ads.internal.AdOutcome
import ads.internal.AdOutcomeListener
import adrequest.AdRequestBuilder
import app.shared.IntentFactory
import app.optout.OptOutAdManager
import scope.ScopeProvider
import sessionfactory.AdvertisingPolicy
import app.analytics.AnalyticsHelper
import app.userprofile.UtilityHub
import app.ads.XandrAdConfig

class AdFlowCoordinator(
    val requestBuilder: XandrAdConfig?,
    val adConfigLoader: OptOutAdManager?,
    val deviceInfo: AdRequestBuilder?,
    val disabledAdvertisingManager: DisabledAdvertisingManager,
    val scopeProvider: ScopeProvider,
    val adStrategyFactory: IntentFactory,
    val stateManagerFactory: AdvertisingPolicy,
    val listenerFactory: AnalyticsHelper,
) {
    companion object {
        @JvmField
        val FACTORY = UtilityHub(24)
    }

    /**
     * Listeners form the outer loop, so each listener gets the whole list in order before the next
     * one starts. Two listeners and three responses mean six onOutcome calls, and an empty list
     * does nothing.
     */
    fun notifyListeners(responses: List<AdOutcome>, vararg listeners: AdOutcomeListener) {
        for (listener in listeners) {
            for (response in responses) {
                listener.onOutcome(response)
            }
        }
    }
}
