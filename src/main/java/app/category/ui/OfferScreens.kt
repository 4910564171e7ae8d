/*
 * Shows the offers of an aisle within a category. AisleCategoryScreen gets an AisleSearchViewModel
 * from Koin keyed by aisle and category, then collects its load state. It remembers the latest
 * loaded SearchAisleViewState and renders it inside RenderSate through OfferListScreen, forwarding
 * user actions to the view model. OfferListScreen wraps ScreenContent in a scaffold with a back
 * header and resolves the localized label for all.
 */
package app.category.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.folder5.ShoppingBase
import app.offers.AisleSearchViewModel
import app.offers.SearchAisleViewState
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RenderSate
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AisleCategoryScreen(
    aisleId: ShoppingBase,
    categoryId: String,
    aisleSearchViewModel: AisleSearchViewModel = koinViewModel { parametersOf(aisleId, categoryId) }
) {
    val loadingState by remember { aisleSearchViewModel.loadState }.collectAsState()
    // Keeps the last loaded view state while a new load is in progress
    val offerSearchState = remember { mutableStateOf<SearchAisleViewState?>(null) }
    // Only a Loaded state overwrites the remembered value, so during Loading or Error the previous
    // result stays available to the content lambda below.
    if (loadingState is LoadState.Loaded<*>) {
        offerSearchState.value = (loadingState as LoadState.Loaded<*>).result as SearchAisleViewState
    }

    RenderSate(loadingState) {
        // Until the first Loaded state arrives the value is null and nothing is drawn here.
        offerSearchState.value?.let { viewState ->
            OfferListScreen(
                viewState = viewState,
                onBackClicked = { aisleSearchViewModel.onBackClicked() },
                onOpenOffer = { selectedOffer ->
                    aisleSearchViewModel.onOfferClick(
                        offerId = selectedOffer as String
                    )
                },
                onAddOfferToTheList = { offer ->

                },
                onFilterByRetailer = { value -> aisleSearchViewModel.onFilterByRetailer(value.name) },
                onLoadMoreOffers = { aisleSearchViewModel.onLoadMoreOffers() },
                onVisibleIndicesChanged = { firstVisibleIndex, lastVisibleIndex ->
                    aisleSearchViewModel.onVisibleIndicesChanged(firstVisibleIndex, lastVisibleIndex)
                }
            )
        }
    }
}

@Composable
fun OfferListScreen(
    viewState: SearchAisleViewState,
    onBackClicked: () -> Unit,
    onOpenOffer: (String?) -> Unit,
    onAddOfferToTheList: (DiscountOfferViewState) -> Unit,
    onFilterByRetailer: (ViewState) -> Unit,
    onLoadMoreOffers: () -> Unit,
    onVisibleIndicesChanged: (from: Int, until: Int) -> Unit,
) {
    // Resolved here in composition so ScreenContent receives the localized text as a plain string.
    val all = stringResource(id = R.string.all)

    Scaffold(
        topBar = {
            BackButtonHeader(
                title = viewState.toolBarTitle,
                onBackClicked = onBackClicked
            )
        },
        content = { paddingValues ->
            ScreenContent(
                viewState = viewState,
                onLoadMoreOffers = onLoadMoreOffers,
                onVisibleIndicesChanged = onVisibleIndicesChanged,
                all = all,
                onFilterByRetailer = onFilterByRetailer,
                onOpenOffer = onOpenOffer,
                onAddOfferToTheList = onAddOfferToTheList
            )
        }
    )
}
