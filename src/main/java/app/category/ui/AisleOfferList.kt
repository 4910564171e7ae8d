package app.category.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.ChipRow
import app.folder5.BaseOffer
import app.folder5.CategoryBrandLabel
import app.folder5.SubscriptionType
import app.format.formatEuro
import app.offers.SearchAisleViewState
import app.util2.ListVisibleIndicesEffect
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R

/** An offer of the aisle list, as the add-to-list action receives it. */
typealias DiscountOfferViewState = BaseOffer

/** A retailer to filter the aisle's offers on. */
typealias ViewState = CategoryBrandLabel

/** The top bar of the search lists: a back button and [title]. */
@Composable
fun BackButtonHeader(title: String, onBackClicked: () -> Unit) {
    TopAppBar(onBackClick = onBackClicked, title = title)
}

/**
 * The retailer chips ([all] first, the chosen filter marked), then the aisle's offers; the list
 * asks for more offers when its last row shows and more are left.
 */
@Composable
fun ScreenContent(
    viewState: SearchAisleViewState,
    onLoadMoreOffers: () -> Unit,
    onVisibleIndicesChanged: (from: Int, until: Int) -> Unit,
    all: String,
    onFilterByRetailer: (ViewState) -> Unit,
    onOpenOffer: (String?) -> Unit,
    onAddOfferToTheList: (DiscountOfferViewState) -> Unit,
) {
    val listState = rememberLazyListState()
    val selected = viewState.selectedFilterLabel.ifEmpty { all }
    val labels = listOf(all) + viewState.retailers.map { it.name }
    ListVisibleIndicesEffect(listState, viewState.offers.size.toLong(), 0.dp, emptyList()) { visible, _ ->
        if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last())
        if (viewState.offers.hasMore() && visible.lastOrNull() == viewState.offers.size - 1) onLoadMoreOffers()
    }
    Column {
        ChipRow(selectedIndex = labels.indexOf(selected).coerceAtLeast(0), chipLabels = labels) { index ->
            // The first chip passes a retailer named [all], which the view model reads as no filter.
            onFilterByRetailer(viewState.retailers.getOrNull(index - 1) ?: ViewState(all, all, SubscriptionType.BRAND, false))
        }
        LazyColumn(state = listState, contentPadding = PaddingValues(vertical = 8.dp)) {
            items(viewState.offers.filterIsInstance<DiscountOfferViewState>()) { offer ->
                Column(
                    Modifier.fillMaxWidth().clickable { onOpenOffer(offer.id.value) }.testTag("aisle_offer")
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    Text(offer.heading.orEmpty())
                    Text(listOfNotNull(offer.retailerName, formatEuro(offer.offerPrice)).joinToString(" · "))
                    TextButton(onClick = { onAddOfferToTheList(offer) }) { Text(stringResource(R.string.add)) }
                }
                HorizontalDivider()
            }
        }
    }
}
