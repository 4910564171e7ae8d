// Stands for the banner ad SDK core's event listener factories and the lead form's event tracker (the core
// is not in the tree).
package events

import ads.internal.AdOutcomeListener
import ads.model.NativeAdResponseModel
import retrieval.NativeAdResponseModelValueRetriever

fun interface EventListenerFactory<T> {
    fun create(retriever: NativeAdResponseModelValueRetriever, listener: AdOutcomeListener, model: NativeAdResponseModel): T
}

/** What the lead form's events carry: its item count, the ad's auction id and the template name. */
interface LeadformEventTracker {
    var items: Int
    var auctionId: String
    var templateName: String
}
