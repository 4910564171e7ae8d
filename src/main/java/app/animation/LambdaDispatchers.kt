package app.animation

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.category2.OfferTrackingTask
import app.dnr.DnrProductIndexViewModel
import nl.alroren.data.greenfield.Offer
import offer.OfferAction

/*
 * Readable forms of the kinds of the merged LambdaDispatcher (app/animation/LambdaDispatcher.kt, kept out:
 * its other kinds need classes that exist nowhere) that the offer screens (app/category2/OfferScreensKt) build.
 */

/** Kind 20: the bundle page's resume effect: the bundle time starts for an offer with a retailer name, and the pause ends it. */
fun LambdaDispatcher(kind: Int, offer: Offer, viewModel: DnrProductIndexViewModel): LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult {
    require(kind == 20) { "kind $kind" }
    return {
        offer.retailerName?.let { viewModel.onDnrStart("bundle_details_start_time_", it) }
        OfferTrackingTask(this, viewModel, offer, 0)
    }
}

/** Kind 21: an offer row's action, which hands the row's offer to [onOfferAction]. */
fun LambdaDispatcher(kind: Int, onOfferAction: ((Offer) -> Unit)?, item: Offer): (OfferAction) -> Unit {
    require(kind == 21) { "kind $kind" }
    return { onOfferAction!!(item) }
}
