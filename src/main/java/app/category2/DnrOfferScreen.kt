package app.category2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.RemoteImage
import app.dates.DateRangeFormatter
import app.device.ResourceStrings
import app.dnr.OfferDetailViewModel
import app.dnr.OfferViewState2
import app.folder5.OfferId
import app.folder5.ShoppingList2
import app.format.formatEuro
import nl.alroren.domain.ShoppingListId
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The offer page's timer key prefix (see DnrTimerStopJob). */
private const val OFFER_TIMER = "offer_details_start_time_"

/**
 * One digital-native offer (route "offerDetails/{reference}?id={id}", [productId] the id). This is the
 * readable form of dnrOfferScreen/dnrOfferContent in OfferScreensKt.kt and of the offer branch (kind 2)
 * of the merged ListDetailsContent, which stay out of the build: the retailer and validity in the top
 * bar, the offer with its prices, its link and the add-to-list toggle, and the list snack bar; the
 * offer time runs while the offer is shown.
 */
@Composable
internal fun DnrOfferScreen(
    reference: String,
    productId: String?,
    viewModel: OfferDetailViewModel = koinViewModel(parameters = { parametersOf(reference, productId) }),
) {
    val state by viewModel.state.collectAsState()
    val offer = state.data
    val retailerName = offer?.retailerName
    if (offer != null && retailerName != null) {
        DisposableEffect(offer.id, viewModel) {
            viewModel.onDnrStart(OFFER_TIMER, retailerName)
            onDispose { viewModel.onDnrEnd(OFFER_TIMER, productId.orEmpty(), retailerName, offer.categoryName.orEmpty(), offer.id) }
        }
    }
    DnrOfferContent(
        state,
        onClose = viewModel::onClose,
        onOpenOfferLink = viewModel::onOpenOfferLink,
        onAddToList = { viewModel.onAddToList(OfferId(reference, productId)) },
        onNavigateToList = viewModel::onNavigateToList,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DnrOfferContent(
    state: OfferViewState2,
    onClose: () -> Unit,
    onOpenOfferLink: (String) -> Unit,
    onAddToList: () -> Unit,
    onNavigateToList: (ShoppingListId) -> Unit,
) {
    val offer = state.data
    val snackBarHostState = remember { SnackbarHostState() }
    // A list named by an add-to-list result is announced once per result; its action opens the list.
    val addedText = stringResource(R.string.added_to_list)
    val viewText = stringResource(R.string.view)
    val list = state.snackBarAction
    LaunchedEffect(list) {
        if (list is ShoppingList2 && snackBarHostState.showSnackbar(addedText, viewText) == SnackbarResult.ActionPerformed) onNavigateToList(list.id)
    }
    Scaffold(
        topBar = { OfferTopBar(offer?.retailerName, offer?.validFrom, offer?.validUntil, onClose) },
        snackbarHost = { SnackbarHost(snackBarHostState) },
    ) { padding ->
        when {
            offer != null -> Column(Modifier.fillMaxWidth().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
                RemoteImage(offer.imageUrl?.toString(), Modifier.size(200.dp), fitToBounds = true)
                offer.badgeText?.let { Text(it, style = MaterialTheme.typography.labelLarge) }
                Text(offer.title, style = MaterialTheme.typography.titleLarge)
                // Prices come in cents: 239 shows as "2,39".
                offer.discountPrice?.let { Text(formatEuro(it / 100.0), style = MaterialTheme.typography.titleMedium) }
                offer.originalPrice?.let { Text(formatEuro(it / 100.0), style = MaterialTheme.typography.bodySmall) }
                offer.description?.let { Text(it) }
                OutlinedButton(onClick = onAddToList, modifier = Modifier.padding(top = 16.dp)) {
                    Icon(if (offer.isOnList) Icons.Filled.Check else Icons.Filled.Add, contentDescription = null)
                    Text(stringResource(R.string.add))
                }
                offer.link?.let { link -> Button(onClick = { onOpenOfferLink(link) }) { Text(stringResource(R.string.open_website)) } }
            }
            state.isLoading -> LinearProgressIndicator(Modifier.fillMaxWidth().padding(padding))
            else -> Text(stringResource(R.string.loading_error_message), Modifier.padding(padding).padding(16.dp))
        }
    }
}

/** The offer screens' top bar: the retailer and the offer's validity, and a close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OfferTopBar(retailerName: String?, validFrom: kotlinx.datetime.Instant?, validUntil: kotlinx.datetime.Instant?, onClose: () -> Unit) {
    val dateLabel = DateRangeFormatter.format(ResourceStrings(LocalContext.current), validFrom, validUntil)
    TopAppBar(
        title = {
            Column {
                Text(retailerName.orEmpty())
                if (dateLabel.isNotEmpty()) Text(dateLabel, style = MaterialTheme.typography.bodySmall)
            }
        },
        actions = { IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null) } },
    )
}
