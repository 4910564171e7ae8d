package app.effects

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import nl.alroren.data.greenfield.Offer

/**
 * The digital-native offer page's resume effect (kind 23): the offer time starts for an offer with a retailer
 * name on resume and is reported on the pause.
 */
fun DnrTrackingEffect(
    onDnrStart: (String, String) -> Unit,
    offer: Offer,
    onDnrEnd: (String, String, String, String, String) -> Unit,
    kind: Int,
): LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult {
    require(kind == 23) { "kind $kind" }
    return {
        val retailerName = offer.retailerName
        retailerName?.let { onDnrStart(OFFER_TIMER, it) }
        onPauseOrDispose { retailerName?.let { onDnrEnd(OFFER_TIMER, "", it, offer.categoryName.orEmpty(), offer.id) } }
    }
}

/** The offer page's timer key prefix (see DnrTimerStopJob). */
private const val OFFER_TIMER = "offer_details_start_time_"
