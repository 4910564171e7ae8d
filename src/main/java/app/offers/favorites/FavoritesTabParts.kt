package app.offers.favorites

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import app.folders2.FavoritesUiState
import app.folders2.OffersUiState
import app.layout.VisibilityTracker

/*
 * The favourites offers tab (FavoritesContent) names its header, its empty row and its list content
 * here: they are the favourites header of app.favorites2, the empty-state row of app.address.form and
 * the list content OfferListBuilder, under the argument names the tab gives them.
 */

@Composable
fun FavoritesHeader(
    titleId: Int,
    addButtonLabelId: Int,
    state: FavoritesUiState,
    onAddFavoriteButtonClicked: () -> Unit,
    noOffersToDisplay: Boolean,
    onHeaderItemClicked: ((Boolean) -> Unit)?,
) = app.favorites2.FavoritesHeader(titleId, addButtonLabelId, state, onAddFavoriteButtonClicked, noOffersToDisplay, onHeaderItemClicked ?: {})

@Composable
fun MenuItemRow(headingId: Int, captionId: Int, image: ImageVector) = app.address.form.MenuItemRow(headingId, captionId, image)

/** The offers tab's list: an ad slot at the ad position, then one row of offers per followed category or brand. */
@Suppress("UNCHECKED_CAST")
fun ContentComponents(
    tracker: VisibilityTracker,
    cachedAdManaged: Map<*, *>,
    onAdNotFilled: () -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    offersState: OffersUiState,
    onOfferClicked: (OfferId) -> Unit,
    reachedAdPosition: Boolean,
    onXChanged: ((CategoryBrandLabel) -> Unit)?,
) = OfferListBuilder(
    tracker, cachedAdManaged, onAdNotFilled, onAdClicked as (Any?) -> Unit, onAdImpression as (Any?) -> Unit,
    onOfferClicked as (Any?) -> Unit, (onXChanged ?: {}) as (Any?) -> Unit, offersState, reachedAdPosition,
)
