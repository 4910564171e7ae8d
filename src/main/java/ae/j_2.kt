package ae

import androidx.compose.foundation.lazy.LazyListScope
import app.folders2.OffersWithCategory
import app.layout.VisibilityTracker
import app.offers.favorites.OfferSectionItem
import androidx.compose.runtime.internal.ComposableLambda

/**
 * A merged list-content lambda of the favourites offers list: kind 25 fills an offer group's row with its
 * offers, each tracked and clickable (OfferSectionItem mode 0).
 */
class j_2(private val group: Any?, private val tracker: Any?, private val onClick: (Any?) -> Unit, private val kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = when (kind) {
        25 -> {
            val offers = (group as OffersWithCategory).offers
            s1.items(scope, offers.size, null, f3.e_2(-1438201651, OfferSectionItem(offers, tracker as VisibilityTracker, onClick), true), 6)
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
