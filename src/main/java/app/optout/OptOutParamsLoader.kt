/*
 * Sets an opt-out view's custom parameters in two passes. First come the targeting and device
 * mappings that loadConsents returns for the view's context and consents, then each enhancer's
 * keywords, in list order.
 */
package app.optout

import app.analytics.AnalyticsHelper
import app.analytics.loadConsents
import config.RequestEnhancer
import app.dispatch4.TaggedHolder
import nl.selsaren.optoutadvertising.sdk.OptOutAdView

class OptOutParamsLoader(
    private val requestEnhancers: List<RequestEnhancer<OptOutAdConfig, TaggedHolder>>,
) {
    private val targetingManipulator = AnalyticsHelper()

    suspend fun applyCustomParams(
        adView: OptOutAdView,
        config: OptOutAdConfig,
        consentsManager: TaggedHolder,
    ) {
        targetingManipulator.loadConsents(
            adView.context,
            consentsManager,
            config.targeting,
            config.deviceTargetingMappings,
        ).forEach { (key, value) ->
            if (value == null) {
                // A null value removes the key rather than adding it.
                adView.removeCustomParam(key)
            } else if (key in config.targetingArrayKeys) {
                // The comma-split value becomes one parameter per piece, so "a,b" adds two.
                value.split(',').forEach { adView.addCustomParam(key, it) }
            } else {
                adView.addCustomParam(key, value)
            }

        }
        requestEnhancers.forEach { enhancer ->
            enhancer.enhance(config, consentsManager).forEach { (k, v) ->
                adView.addCustomParam(k, v)
            }
        }
    }
}
