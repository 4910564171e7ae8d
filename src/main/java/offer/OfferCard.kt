package offer

import app.coroutine.*
import androidx.compose.runtime.Composable
import app.layout.VisibilityTracker
import app.theme.createTextStyle
import nl.alroren.data.greenfield.Offer

@Composable
fun showOffer(
    data: Offer,
    offerVisibilityTracker: VisibilityTracker,
    onClick: () -> Unit,
    onAction: ((OfferAction) -> Unit)?,
    noElevation: Boolean = false
) {
    // The item is drawn inside the tracker so that its visibility is reported against this offer's
    // data.
    offerVisibilityTracker.trackVisibility(
        data = data,
        content = {
            ProductListItemView(data, onClick, onAction, noElevation)
        }
    )
}

/**
 * These styles are top-level values, so they are created once and shared by every card.
 */
val titleStyle =
    createTextStyle(20, q0_2.i, 12)

val priceStyle =
    createTextStyle(16, q0_2.h, 12)

val showMore =
    createTextStyle(12, q0_2.h, 4)

val compByPriceStyle =
    createTextStyle(12, q0_2.f, 12)
