/*
 * Builds the offer search screen: OfferSearch reads the view model's state and passes it, along
 * with the view model's handlers, to OfferSearchContent. OfferSearchContent places the results in
 * a scaffold under a back-button top bar. The content composable gets only the state and the
 * callbacks, never the view model.
 */
package app.folder2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.folder4.OfferSearchViewModel
import app.util2.observeViewState
import nl.alroren.domain.OfferId
import nl.alroren.navigation.loading.LoadState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Search results for [query]. The view model is resolved through Koin and receives the query as parameter.
 */
@Composable
fun OfferSearch(
    query: String,
    viewModel: OfferSearchViewModel = koinViewModel { parametersOf(query) }
) {
    // collectAsState turns the state flow into Compose state, so each new emission recomposes the
    // screen with the latest value.
    val state by viewModel.viewState.collectAsState()

    // The handlers are passed as method references, so OfferSearchContent never needs the view
    // model itself.
    OfferSearchContent(
        query = query,
        data = state,
        onOfferClick = viewModel::onOfferClicked,
        onBackClick = viewModel::onBackClick,
        onVisibleIndicesChanged = viewModel::onVisibleIndicesChanged,
        onLoadMoreOffers = viewModel::onLoadMoreOffers
    )

    viewModel.observeViewState()
}

/**
 * Stateless search result screen: a scaffold with a top bar and the results as content.
 */
@Composable
fun OfferSearchContent(
    query: String,
    data: LoadState<*>,
    onOfferClick: (OfferId) -> Unit,
    onBackClick: () -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onLoadMoreOffers: () -> Unit,
) {
    // The scaffold's inner padding goes to the results as contentPadding, so the list is inset
    // below the top bar instead of being drawn under it.
    Scaffold(
        topBar = { OfferSearchTopBar(onBackClick = onBackClick) },
    ) { padding ->
        OfferSearchResults(
            data = data,
            onOfferClick = onOfferClick,
            onVisibleIndicesChanged = onVisibleIndicesChanged,
            onLoadMoreOffers = onLoadMoreOffers,
            query = query,
            contentPadding = padding,
        )
    }
}
