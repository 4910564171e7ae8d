/*
 * Renders one offer as a product list item wrapped by a visibility tracker, and defines the shared
 * text styles for offer cards. `showOffer` passes its click, action and elevation options
 * unchanged to `ProductListItemView`.
 */
package offer

import app.coroutine.*
import androidx.compose.runtime.Composable
import app.layout.VisibilityTracker
import app.theme.createTextStyle
import nl.alroren.data.greenfield.Offer
import androidx.compose.ui.text.font.FontWeight

@Composable
fun showOffer(
    data: Offer,
    offerVisibilityTracker: VisibilityTracker,
    onClick: () -> Unit,
    onAction: ((OfferAction) -> Unit)?,
    noElevation: Boolean = false
) {
    // The offer itself is passed as the tracked data, so any visibility the tracker records is
    // tied to this specific offer.
    offerVisibilityTracker.trackVisibility(
        data = data,
        content = {
            ProductListItemView(data, onClick, onAction, noElevation)
        }
    )
}

val titleStyle =
    createTextStyle(20, FontWeight.i, 12)

val priceStyle =
    createTextStyle(16, FontWeight.h, 12)

val showMore =
    createTextStyle(12, FontWeight.h, 4)

val compByPriceStyle =
    createTextStyle(12, FontWeight.f, 12)
