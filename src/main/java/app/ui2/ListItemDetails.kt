package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.folder5.Offer2
import app.layout.VisibilityTracker
import app.shoppinglist.OfferViewData
import app.shoppinglist.ProductViewData
import app.shoppinglist.ShoppingListRow
import kotlinx.datetime.Clock

/**
 * What a list row shows beside its box: an offer's image, name, validity and prices (struck through once it is
 * crossed off; an expired one shows no validity), reporting how much of it is on screen to [viewTracker]; a
 * product's name with its offer count. With [hideThumbnail] an offer shows its name alone, as a product does.
 */
@Composable
internal fun ListItemDetails(data: ShoppingListRow, hideThumbnail: Boolean, viewTracker: VisibilityTracker?) {
    val item = data.item
    if (item is Offer2 && data is OfferViewData && !hideThumbnail) {
        val tracked = if (viewTracker != null) Modifier.onGloballyPositioned { viewTracker.onItemPositioned(item.offerId.value, it) } else Modifier
        Box(tracked) {
            ProductRow(
                imageUrl = item.imageUrl,
                name = item.name,
                price = item.offerPrice,
                priceOriginal = item.normalPrice,
                priceStrikethrough = item.checked,
                validityDate = data.validityDate,
                promotionFallen = item.validThru?.let { it < Clock.System.now() } ?: false,
            )
        }
    } else {
        OffersLabel(item.name, (data as? ProductViewData)?.matchCount ?: 0, item.checked)
    }
}

/** Whether the row's box is ticked: it is the row's selection. */
internal val ShoppingListRow.checked: Boolean get() = isSelected
