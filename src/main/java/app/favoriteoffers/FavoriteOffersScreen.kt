package app.favoriteoffers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.address.form.EmptyFoldersPreview
import app.favorites2.FavoritesHeader
import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import app.folders2.Offer
import app.folders2.OffersUiState
import app.folders2.Row as OfferRow
import app.ui2.AdView
import app.ui6.loader
import app.util2.EmptyFavoritesIcon
import app.util2.RemoveIcon
import nl.galrelor.reclamefolderandroid.R
import theme.AppTypography

/**
 * The offers tab of the favourites: the offers of the followed categories and brands under their
 * headings, the ad at its position. In edit mode a heading carries a remove button for its favourite.
 * An offer is reported visible while its row is composed.
 */
@Composable
fun FavoriteOffersScreen(
    state: OffersUiState,
    onOpenOffer: (OfferId) -> Unit,
    onOpenAddFavoriteOffers: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
    onEditToggled: (Boolean) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onRemoveCategoryBrandFavorite: (CategoryBrandLabel) -> Unit,
) {
    val hasNoOffers = state.offers.isEmpty() && !state.isLoading
    Column(Modifier.fillMaxSize()) {
        FavoritesHeader(
            titleRes = R.string.your_favorite_offers,
            addRes = R.string.add_product,
            state = state,
            onAdd = onOpenAddFavoriteOffers,
            isEmpty = hasNoOffers,
            onEditToggled = onEditToggled,
        )
        when {
            hasNoOffers -> EmptyFoldersPreview(R.string.no_favorites_saved, R.string.no_favorites_offers_saved, EmptyFavoritesIcon)
            state.isLoading -> loader()
            else -> LazyColumn(Modifier.testTag("favorite_offers")) {
                itemsIndexed(state.offers) { index, row ->
                    if (index == state.adPosition) {
                        AdView(config = state.adConfig, onClick = onAdClicked, onLoaded = onAdImpression, onImpression = null)
                    }
                    when (row) {
                        is OfferRow.Header -> CategoryHeading(row.category.category, state.isInEditMode, onRemoveCategoryBrandFavorite)
                        is OfferRow.Item -> OfferCard(row.item, onOpenOffer, onOfferVisibilityChanged)
                    }
                }
            }
        }
    }
}

@Composable
private fun CategoryHeading(label: CategoryBrandLabel, isInEditMode: Boolean, onRemove: (CategoryBrandLabel) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label.name, Modifier.weight(1f), style = AppTypography.title)
        if (isInEditMode) {
            IconButton(onClick = { onRemove(label) }) { Icon(RemoveIcon, contentDescription = null) }
        }
    }
}

@Composable
private fun OfferCard(offer: Offer, onOpenOffer: (OfferId) -> Unit, onOfferVisibilityChanged: (OfferId, Boolean) -> Unit) {
    DisposableEffect(offer.id) {
        onOfferVisibilityChanged(offer.id, true)
        onDispose { onOfferVisibilityChanged(offer.id, false) }
    }
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable { onOpenOffer(offer.id) }) {
        Column(Modifier.padding(12.dp)) {
            Text(offer.offer.heading.orEmpty())
            Text(listOfNotNull(offer.offer.retailerName, offer.offer.offerPrice?.let { "€ %.2f".format(it) }).joinToString(" · "))
        }
    }
}
