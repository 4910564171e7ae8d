package app.offeritems

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.folder5.OfferDetails
import app.folder5.OfferViewData
import app.offers.ui.showOffer
import app.paging.AsyncList

/**
 * One loaded offer of an offer list ([kind] 1): its card, which opens the offer on a tap. An item
 * may be the offer itself or its view data.
 */
class OfferItemContent(
    private val offers: AsyncList,
    private val onOfferClicked: (OfferDetails) -> Unit,
    private val onAddOfferToTheList: (OfferDetails) -> Unit,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val offer = when (val item = offers.items[index]) {
            is OfferDetails -> item
            is OfferViewData -> item.offer
            else -> return
        }
        showOffer(offer, null, offer.description, null, null, { onOfferClicked(offer) }, composer, 0)
    }
}
