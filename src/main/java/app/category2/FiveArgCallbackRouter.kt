/*
 * Routes a five-string callback to an impression tracker: dispatchIndex 0 casts the bound receiver
 * to DnrOverviewViewModel and any other value casts it to OfferDetailViewModel, and all five
 * arguments pass through unchanged.
 */
package app.category2

import app.dnr.DnrOverviewViewModel
import app.dnr.OfferDetailViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound five-argument function references forwarding to the view model's impression tracker.
class FiveArgCallbackRouter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (String, String?, String, String, String) -> Unit {
    override fun invoke(key: String, label: String?, retailerName: String, retailerCategory: String, offerId: String) {
        // If dispatchIndex does not match the receiver's real type, the cast throws
        // ClassCastException.
        when (dispatchIndex) {
            0 -> (receiver as DnrOverviewViewModel).impressionTracker.trackImpression(key, label, retailerName, retailerCategory, offerId)
            else -> (receiver as OfferDetailViewModel).impressionTracker.trackImpression(key, label, retailerName, retailerCategory, offerId)
        }
    }
}
