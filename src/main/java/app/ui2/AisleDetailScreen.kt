/*
 * Shows an aisle's retailers and their offers from an AisleDetailViewState, handing every load,
 * tap and visibility change back through callbacks. Offers are fetched per retailer on demand:
 * each retailer header asks for its offers when composed, and its offer rows follow as separately
 * keyed items. Visibility follows composition in the lazy list, not exact pixels on screen.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.aisles.AisleDetailViewState
import app.aisles.RetailerOffersViewData
import app.category.ui.BackButtonHeader
import app.format.formatEuro
import nl.alroren.domain.OfferId
import nl.alroren.domain.RetailerId

/** The aisle details top bar: a back button. */
@Composable
fun OfferTopBar(onBackClick: () -> Unit) {
    BackButtonHeader(title = "", onBackClicked = onBackClick)
}

/**
 * The aisle's name, then one section per retailer: its name (opens the retailer) and its offers of
 * this aisle, which the section asks for the first time it shows. Offers report their visibility
 * while they are composed.
 */
@Composable
fun AisleDetailScreen(
    state: AisleDetailViewState,
    onLoadOffers: (RetailerId) -> Unit,
    onRetailerClick: (RetailerId) -> Unit,
    onOfferClick: (OfferId) -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // Page-wide progress for the whole state, separate from each retailer's own bar below its
        // name.
        if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        state.aisle?.let { Text(it.name, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge) }
        LazyColumn {
            // Entries of any other type are skipped without a section.
            state.retailersAndOffers.filterIsInstance<RetailerOffersViewData>().forEach { row ->
                item(key = row.retailer.id.value) {
                    // Runs when the header enters composition; keyed on the retailer id,
                    // recomposing the same header does not ask again.
                    LaunchedEffect(row.retailer.id) { onLoadOffers(row.retailer.id) }
                    Text(
                        row.retailer.name,
                        Modifier.fillMaxWidth().clickable { onRetailerClick(row.retailer.id) }.padding(16.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    if (row.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
                }
                // Keys join retailer and offer ids, so one offer listed under two retailers stays
                // unique: retailer r1 with offer o9 gives r1/o9.
                items(row.offers, key = { row.retailer.id.value + "/" + it.id.value }) { offer ->
                    DisposableEffect(offer.id) {
                        onOfferVisibilityChanged(offer.id, true)
                        // Every true is later paired with a false, when the row leaves composition
                        // or its offer id changes.
                        onDispose { onOfferVisibilityChanged(offer.id, false) }
                    }
                    Column(Modifier.fillMaxWidth().clickable { onOfferClick(offer.id) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(offer.heading.orEmpty())
                        Text(formatEuro(offer.offerPrice))
                    }
                    HorizontalDivider()
                }
            }
        }
    }
}
