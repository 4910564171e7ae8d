/*
 * Draws the head item of the offer screen's lazy list from an OfferDetailViewState, turning taps
 * into the callbacks it was built with. The class is the item content itself: invoke runs Body
 * with the caller's composer, and Body reads the view state's offer, its favourite flag and its
 * list and folder flags. No state is kept between calls, so each recomposition reads the view
 * state afresh.
 */
package app.offers.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.address.form.FavoriteToggle
import app.address.form.OfferActions
import app.address.form.RemoteImage
import app.folder5.OfferId
import app.folder5.RetailerId
import app.messages.OfferDetailViewState
import app.theme.AppTheme
import app.theme.AppTypography
import java.text.NumberFormat
import java.util.Locale

/**
 * The head of the offer screen, shown above its related offers: the image (a tap enlarges it), the
 * retailer (a tap opens it), heading, description and prices, the favourite heart for the offer's
 * tags and the actions (website, folder, shopping list). Nothing is drawn before the offer loaded.
 */
internal class OfferDetailsBody(
    private val viewState: OfferDetailViewState,
    private val onShowOverlayClick: () -> Unit,
    private val onOpenOfferLink: (String) -> Unit,
    private val onNavigateToFolder: () -> Unit,
    private val onAddToFavorites: () -> Unit,
    private val onAddToListClicked: (OfferId) -> Unit,
    private val onNavigateToRetailer: (RetailerId) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The item scope and the incoming change flags go unused; the body only needs the composer it
     * runs in.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Wrapping Body in a composable lambda lets it be started from this plain invoke.
        val content: @Composable () -> Unit = { Body() }
        // The lambda is called as a function of composer and flags, with 0 as its change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Body() {
        // Until the offer is loaded the item stays empty; everything below reads this non-null
        // offer.
        val offer = viewState.offer ?: return
        // Prices use the Dutch euro format, with a comma as decimal separator, and the formatter
        // is built anew on each recomposition.
        val euros = NumberFormat.getCurrencyInstance(Locale("nl", "NL"))
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The image is fitted within a full-width box 240 dp high; a missing URL is passed on
            // as null.
            RemoteImage(
                url = offer.imageUrl?.toString(),
                modifier = Modifier.fillMaxWidth().height(240.dp).clickable { onShowOverlayClick() },
                fitToBounds = true,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A missing retailer name shows as empty text.
                Text(
                    text = offer.retailerName.orEmpty(),
                    modifier = Modifier.weight(1f).clickable(enabled = offer.retailerId != null) {
                        // The name is only clickable with a retailer id, so this let never skips
                        // while clicks are enabled.
                        offer.retailerId?.let(onNavigateToRetailer)
                    },
                    color = AppTheme.colors.text.secondary,
                    style = AppTypography.caption,
                )
                // The heart is filled when any of the offer's tags is a favourite; the tap carries
                // no tag.
                FavoriteToggle(isFavorite = viewState.isAnyTagFavorite, onFavoriteClick = onAddToFavorites)
            }
            Text(text = offer.heading.orEmpty(), color = AppTheme.colors.text.primary, style = AppTypography.title)
            // No description, no text row.
            offer.description?.let { Text(text = it, color = AppTheme.colors.text.secondary, style = AppTypography.body) }
            Row {
                // The offer price comes first; either price that is null is left out, so a row may
                // hold one price or none.
                offer.offerPrice?.let { Text(euros.format(it), color = AppTheme.colors.text.accent, style = AppTypography.price) }
                offer.normalPrice?.let {
                    // The normal price is struck through, 8 dp after the offer price.
                    Text(
                        euros.format(it),
                        modifier = Modifier.padding(start = 8.dp),
                        color = AppTheme.colors.text.secondary,
                        style = AppTypography.caption,
                        textDecoration = TextDecoration.LineThrough,
                    )
                }
            }
            // The link action does nothing without a deeplink URL, and an add-to-list tap without
            // an id falls back to this offer's id.
            OfferActions(
                title = offer.deeplinkUrl,
                showToFolder = viewState.showToFolderButton,
                isOnList = viewState.isOfferOnAnyList,
                offerId = offer.id,
                showListAdd = true,
                onOpenOfferLink = { offer.deeplinkUrl?.let(onOpenOfferLink) },
                onAddToList = { id -> onAddToListClicked(id ?: offer.id) },
                onNavigateToFolderClicked = onNavigateToFolder,
            )
        }
    }
}
