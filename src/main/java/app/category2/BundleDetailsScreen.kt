package app.category2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dnr.DnrProductIndexViewModel
import app.dnr.OfferViewState
import app.folder5.OfferId
import app.format.formatEuro
import app.util2.ListVisibleIndicesEffect
import nl.alroren.data.greenfield.Offer
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The bundle screen's timer key prefix (see DnrTimerStopJob). */
private const val BUNDLE_TIMER = "bundle_details_start_time_"

/**
 * The products of one offer bundle (route "bundleDetails/{reference}"). This is the readable form of
 * offerDetailScreen/offerDetailContent in OfferScreensKt.kt and of the bundle branch (kind 1) of the
 * merged ListDetailsContent, which stay out of the build: the offers are listed under the bundle, the
 * bundle time and the product impressions run while an offer is shown.
 */
@Composable
fun BundleDetailsScreen(
    reference: String,
    viewModel: DnrProductIndexViewModel = koinViewModel(parameters = { parametersOf(reference) }),
) {
    val state by viewModel.state.collectAsState()
    val offer = state.offerBundle?.offer
    // As the merged lifecycle effect: only once the offer has loaded, and only with a retailer name.
    val retailerName = offer?.retailerName
    if (offer != null && retailerName != null) {
        DisposableEffect(offer, viewModel) {
            viewModel.start()
            viewModel.onDnrStart(BUNDLE_TIMER, retailerName)
            onDispose {
                viewModel.stop()
                viewModel.onDnrEnd(BUNDLE_TIMER, "", retailerName, offer.categoryName.orEmpty(), offer.id)
            }
        }
    }
    BundleDetailsContent(
        state,
        onClose = viewModel::onClose,
        onProductClick = viewModel::onProductClicked,
        onAddOfferToTheList = viewModel::onAddOfferToTheList,
        onVisibleIndicesChanged = viewModel::onVisibleIndicesChanged,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BundleDetailsContent(
    state: OfferViewState,
    onClose: () -> Unit,
    onProductClick: (String) -> Unit,
    onAddOfferToTheList: (OfferId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
) {
    val bundle = state.offerBundle
    val listState = rememberLazyListState()
    Scaffold(
        // The retailer and the bundle's validity, as the offer screens' top bar shows them.
        topBar = { OfferTopBar(bundle?.offer?.retailerName, bundle?.offer?.validFrom, bundle?.offer?.validUntil, onClose) },
    ) { padding ->
        when {
            bundle != null -> {
                // Keyed by the products, so a changed product list reports its visible rows anew.
                ListVisibleIndicesEffect(listState, bundle.products.hashCode().toLong(), 0.dp, emptyList()) { visible, _ ->
                    if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last())
                }
                LazyColumn(Modifier.fillMaxSize().padding(padding), state = listState) {
                    item(key = "bundle") {
                        Column(Modifier.fillMaxWidth().padding(16.dp)) {
                            Text(bundle.offer.title, style = MaterialTheme.typography.titleLarge)
                            bundle.offer.description?.let { Text(it) }
                        }
                        HorizontalDivider()
                    }
                    items(bundle.products, key = { it.ref }) { product ->
                        ProductRow(
                            product,
                            onClick = { onProductClick(product.ref) },
                            onAdd = { onAddOfferToTheList(OfferId(bundle.offer.ref, product.ref)) },
                        )
                    }
                }
            }
            state.isLoading -> LinearProgressIndicator(Modifier.fillMaxWidth().padding(padding))
            else -> Text(stringResource(R.string.loading_error_message), Modifier.padding(padding).padding(16.dp))
        }
    }
}

/** One product of the bundle: its title and price; a tap opens it, the plus (a check once listed) adds it to a list. */
@Composable
private fun ProductRow(product: Offer, onClick: () -> Unit, onAdd: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(Modifier.weight(1f)) {
            Text(product.title, style = MaterialTheme.typography.titleMedium)
            // Prices come in cents: 97 shows as "0,97".
            product.discountPrice?.let { Text(formatEuro(it / 100.0)) }
        }
        IconButton(onClick = onAdd) {
            Icon(if (product.isOnList) Icons.Filled.Check else Icons.Filled.Add, contentDescription = stringResource(R.string.add))
        }
    }
    HorizontalDivider()
}
