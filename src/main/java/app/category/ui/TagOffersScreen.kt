/*
 * Shows one tag's offers with a TagOffersViewModel from Koin, keyed on the tag's name, type and
 * id. The bar and the body both read the same collected view state. Back, the heart, offer taps
 * and visible rows all go back to that view model.
 */
package app.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.address.form.EmptyOffersPreview
import app.address.form.LoadingPlaceholder
import app.offers.TagOffersViewModel
import app.offers.ui.showFilteredOffers
import icons.FavoriteFilledIcons
import app.util2.FavoriteIcons
import app.address.form.favoriteBorder
import nl.alroren.navigation.scaffold.ActionItem
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The offers of one product tag (a brand or a category) under a bar with the tag's name and a
 * heart that follows or unfollows the tag. A tap on an offer opens it. Missing route arguments
 * arrive as empty strings.
 */
@Composable
fun OffersTagScreen(
    tagName: String?,
    tagType: String?,
    tagId: String?,
    viewModel: TagOffersViewModel = koinViewModel { parametersOf(tagName.orEmpty(), tagType.orEmpty(), tagId.orEmpty()) },
) {
    // remember keeps the first viewState flow the view model returns, so recompositions go on
    // collecting that same flow.
    val state by remember { viewModel.viewState }.collectAsState()
    // This label is the heart's description whether the tag is followed or not.
    val favoriteLabel = stringResource(R.string.add_to_favorites)
    Scaffold(
        topBar = {
            TopAppBar(
                onBackClick = viewModel::onBackClicked,
                actionItems = listOf(
                    ActionItem.Icon(
                        if (state.isTagFavorite) FavoriteFilledIcons.favorite() else FavoriteIcons.favoriteBorder(),
                        favoriteLabel,
                        viewModel::onFavoriteClicked,
                    ),
                ),
                title = state.tag,
            )
        },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // Loading is checked before emptiness, so a state that is not loaded and has no offers
            // shows the placeholder, not the empty preview.
            when {
                !state.isLoaded -> LoadingPlaceholder()
                state.offers.isEmpty() -> EmptyOffersPreview()
                else -> {
                    // Only the first list is used; the second is ignored, and an empty first list
                    // reports nothing.
                    val onVisibleItems: (List<Int>, List<Int>) -> Unit = { visible, _ ->
                        if (visible.isNotEmpty()) viewModel.onVisibleIndicesChanged(visible.first(), visible.last())
                    }
                    // showFilteredOffers gets the tag's offers, onOfferClicked for taps and
                    // onVisibleItems for scrolling, so opening offers and impressions go through
                    // this view model.
                    showFilteredOffers(state.offers, null, viewModel::onOfferClicked, onVisibleItems, null, null, currentComposer, 0, 0x30)
                }
            }
        }
    }
}
