/*
 * Shows an aisle's detail screen. AisleScreen gets an AisleDetailViewModel from Koin, built from
 * the category id and the aisle id wrapped in a Slug. It collects that view model's state and
 * passes it, together with the view model's handlers, to the stateless AisleContent. AisleContent
 * lays out a top bar and the detail body inside a Scaffold.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.aisles.AisleDetailViewModel
import app.aisles.AisleDetailViewState
import app.util2.observeViewState
import nl.alroren.domain.OfferId
import nl.alroren.domain.RetailerId
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The view model is only a default argument, so a caller can pass its own instance and skip the
 * Koin lookup.
 */
@Composable
fun AisleScreen(
    aisleId: String,
    categoryId: String,
    viewModel: AisleDetailViewModel = koinViewModel(
        parameters = { parametersOf(categoryId, app.folder5.Slug(aisleId)) }
    )
) {
    // Collecting the state as Compose state makes this function recompose each time the view model
    // emits a new AisleDetailViewState.
    val state by viewModel.viewState.collectAsState()
    
    AisleContent(
        state = state,
        onBackClick = viewModel::onBackClicked,
        onOfferClick = viewModel::onOfferClick,
        onRetailerClick = viewModel::navigateToRetailerPage,
        onLoadOffers = viewModel::onLoadOffers,
        onOfferVisibilityChanged = viewModel::onOfferVisibilityChanged
    )
    
    observeViewState(viewModel)
}

@Composable
fun AisleContent(
    state: AisleDetailViewState,
    onBackClick: () -> Unit,
    onOfferClick: (OfferId) -> Unit,
    onRetailerClick: (RetailerId) -> Unit,
    onLoadOffers: (RetailerId) -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit
) {
    // The padding the Scaffold hands to its content is applied to the detail body so the body is
    // laid out clear of the top bar.
    Scaffold(
        topBar = {
            OfferTopBar(
                onBackClick = onBackClick
            )
        },
        content = { paddingValues ->
            AisleDetailScreen(
                state = state,
                onLoadOffers = onLoadOffers,
                onRetailerClick = onRetailerClick,
                onOfferClick = onOfferClick,
                onOfferVisibilityChanged = onOfferVisibilityChanged,
                modifier = Modifier.padding(paddingValues)
            )
        }
    )
}
