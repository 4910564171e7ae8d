/*
 * Renders the favourite-offers screen as a column with a header on top. Below the header it shows
 * an empty-state row when nothing is loading and there are no offers. Otherwise it shows a
 * CategoryButtonRow, whose ContentComponents bundle carries the offers state, ad callbacks and a
 * visibility tracker. The tracker gets the row's position through onGloballyPositioned and reports
 * changes through onOfferVisibilityChanged. The ad flag is true only when both the ad position and
 * the ad config are set.
 */
package app.offers.favorites

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.advertising.core.SdkDefaults
import app.layout.VisibilityTracker
import app.ui2.rememberLinkedMap
import app.util2.CategoryButtonRow
import app.util2.heartPlusIcon
import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import app.offers.favorites.ContentComponents
import app.offers.favorites.MenuItemRow
import app.offers.favorites.FavoritesHeader
import nl.galrelor.reclamefolderandroid.R
import app.folders2.OffersUiState

@Composable
fun FavoritesContent(
    state: OffersUiState,
    onOfferClicked: (OfferId) -> Unit,
    onOpenAddFavoriteCategory: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
    onHeaderItemClicked: ((Boolean) -> Unit)?,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onXChanged: ((CategoryBrandLabel) -> Unit)?
) {
    // While loading, an empty list still takes the offers branch. For example, no offers with
    // isLoading true gives false here.
    val noOffersToDisplay = state.offers.isEmpty() && !state.isLoading
    // Built from state.adConfig and handed on unchanged as cachedAdManaged.
    val cachedAdManaged = rememberLinkedMap(state.adConfig)
    // An ad is only placed once both its position and its configuration are known
    val reachedAdPosition = state.adPosition != null && state.adConfig != null
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The header is always shown and also receives noOffersToDisplay, so it can change for the
        // empty case.
        FavoritesHeader(
            titleId = R.string.your_favorite_offers,
            addButtonLabelId = R.string.add_product,
            state = state,
            onAddFavoriteButtonClicked = onOpenAddFavoriteCategory,
            noOffersToDisplay = noOffersToDisplay,
            onHeaderItemClicked = onHeaderItemClicked
        )
        if (noOffersToDisplay) {
            MenuItemRow(
                headingId = R.string.no_favorites_saved,
                captionId = R.string.no_favorites_offers_saved,
                image = heartPlusIcon()
            )
        } else {
            val appInstance = SdkDefaults.rememberSdkInstance()
            // Kept only while this branch stays in composition. Switching to the empty message and
            // back creates a new tracker, bound to the callback passed at that moment.
            val offersTracker = remember {
                VisibilityTracker(onOfferVisibilityChanged)
            }
            // The padded row reports its position to the same tracker instance that goes into the
            // components.
            CategoryButtonRow(
                modifier = Modifier.padding(horizontal = 16.dp)
                    .onGloballyPositioned(offersTracker::onContainerPositioned),
                sdkInstance = appInstance,
                components = ContentComponents(
                    tracker = offersTracker,
                    cachedAdManaged = cachedAdManaged,
                    onAdNotFilled = onAdNotFilled,
                    onAdClicked = onAdClicked,
                    onAdImpression = onAdImpression,
                    offersState = state,
                    onOfferClicked = onOfferClicked,
                    reachedAdPosition = reachedAdPosition,
                    onXChanged = onXChanged
                )
            )
        }
    }
}
