package app.category2

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.dnr.DnrProductIndexViewModel
import nl.alroren.data.greenfield.Offer

/**
 * What the bundle page does when it pauses (kind 0, the result of its resume effect, LambdaDispatcher kind 20):
 * it reports the time spent on the bundle of a retailer-named offer.
 */
fun OfferTrackingTask(scope: LifecycleResumePauseEffectScope, viewModel: DnrProductIndexViewModel, offer: Offer, kind: Int): LifecyclePauseOrDisposeEffectResult {
    require(kind == 0) { "kind $kind" }
    return scope.onPauseOrDispose {
        offer.retailerName?.let { viewModel.onDnrEnd("bundle_details_start_time_", "", it, offer.categoryName.orEmpty(), offer.id) }
    }
}
