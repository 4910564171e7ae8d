package app.listdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import app.address.form.RemoteImage
import app.format.formatEuro
import app.category2.offerListItem
import app.category2.offerSnackBar
import app.dnr.OfferViewState
import app.dnr.OfferViewState2
import app.folder5.OfferId
import app.layout.VisibilityTracker
import app.theme.AppTheme
import app.ui4.logoHeader
import app.util2.VisibleIndicesEffect
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.OfferBundle
import nl.alroren.domain.ShoppingListId
import nl.galrelor.reclamefolderandroid.R

/*
 * Readable forms of kinds 1 and 2 of the merged ListDetailsContent (app/listdetails/ListDetailsContent.kt, kept
 * out: its composer-level bodies need classes that exist nowhere), the Scaffold content of the offer screens of
 * app/category2/OfferScreensKt: each gives the content lambda the screen hands to its Scaffold.
 */

/**
 * Kind 1, the offer bundle page: while the bundle is shown its rows report their visibility; the bundle and
 * its products (a tap opens a product, its action puts it on a list) on the secondary background, else the
 * loading header or the loading error; then the list snack bar of the last add-to-list result.
 */
fun ListDetailsContent(
    bundle: OfferBundle?,
    viewState: OfferViewState,
    listState: LazyListState,
    onProductClick: (String) -> Unit,
    onAddOfferToTheList: ((OfferId) -> Unit)?,
    snackbarHostState: SnackbarHostState,
    onNavigateToList: ((ShoppingListId) -> Unit)?,
    onAddBackToList: ((String, String, ShoppingListId) -> Unit)?,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
): @Composable (PaddingValues) -> Unit = { padding ->
    if (bundle != null) VisibleIndicesEffect(listState, bundle.products.hashCode(), 0, listOf(0), onVisibleIndicesChanged)
    if (viewState.offerBundle != null) {
        val tracker = remember { VisibilityTracker { _: String, _: Float -> } }
        LazyColumn(
            Modifier.background(AppTheme.current.colors.surface, RectangleShape)
                .padding(top = padding.calculateTopPadding(), bottom = padding.calculateBottomPadding()),
            state = listState,
        ) {
            bundle?.let { shown ->
                item(key = "bundle") {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(shown.offer.title, style = MaterialTheme.typography.titleLarge)
                        shown.offer.description?.let { Text(it) }
                    }
                    HorizontalDivider()
                }
                items(shown.products, key = { it.ref }) { product ->
                    offerListItem(
                        product, tracker, { onProductClick(it.ref) },
                        onAddOfferToTheList?.let { add -> { item: Offer -> add(OfferId(shown.offer.ref, item.ref)) } }, false,
                    )
                }
            }
        }
    } else {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (viewState.isLoading) logoHeader() else Text(stringResource(R.string.loading_error_message), Modifier.padding(16.dp))
        }
    }
    offerSnackBar(viewState.snackBarAction, snackbarHostState, onNavigateToList, onAddBackToList)
}

/**
 * Kind 2, the digital-native offer page: the offer card (its image opens the image overlay, its link the
 * retailer's page, its list button the add-to-list sheet), else the loading header or the loading error;
 * then a 16 dp gap and the list snack bar of the last add-to-list result.
 */
fun ListDetailsContent(
    offer: Offer?,
    viewState: OfferViewState2,
    snackbarHostState: SnackbarHostState,
    onNavigateToList: ((ShoppingListId) -> Unit)?,
    onAddBackToList: ((String, String, ShoppingListId) -> Unit)?,
    onShowOverLayClick: (String) -> Unit,
    onOpenOfferLink: (String) -> Unit,
    onAddToList: ((OfferId) -> Unit)?,
    offerReference: String,
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(
        Modifier.background(AppTheme.current.colors.background, RectangleShape).fillMaxSize()
            .padding(top = padding.calculateTopPadding(), bottom = padding.calculateBottomPadding())
            .verticalScroll(rememberScrollState()),
    ) {
        if (offer != null) {
            // The offer card (app/address/form/OfferCardKt, kept out) in its readable form: the image opens the
            // overlay, then the badge, the title, the prices, the description, the list button and the link.
            Column(Modifier.padding(16.dp)) {
                RemoteImage(offer.imageUrl?.toString(), Modifier.size(200.dp).clickable { onShowOverLayClick(offer.id) }, fitToBounds = true)
                offer.badgeText?.let { Text(it, style = MaterialTheme.typography.labelLarge) }
                Text(offer.title, style = MaterialTheme.typography.titleLarge)
                // Prices come in cents: 239 shows as 2,39.
                offer.discountPrice?.let { Text(formatEuro(it / 100.0), style = MaterialTheme.typography.titleMedium) }
                offer.originalPrice?.let { Text(formatEuro(it / 100.0), style = MaterialTheme.typography.bodySmall) }
                offer.description?.let { Text(it) }
                OutlinedButton(onClick = { onAddToList?.invoke(OfferId(offerReference, null)) }, modifier = Modifier.padding(top = 16.dp)) {
                    Icon(if (offer.isOnList) Icons.Filled.Check else Icons.Filled.Add, contentDescription = null)
                    Text(stringResource(R.string.add))
                }
                offer.link?.let { link -> Button(onClick = { onOpenOfferLink(link) }) { Text(stringResource(R.string.open_website)) } }
            }
        } else {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                if (viewState.isLoading) logoHeader() else Text(stringResource(R.string.loading_error_message), Modifier.padding(16.dp))
            }
        }
        Spacer(Modifier.height(16.dp))
        offerSnackBar(viewState.snackBarAction, snackbarHostState, onNavigateToList, onAddBackToList)
    }
}
