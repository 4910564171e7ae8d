package app.offers.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.folder5.OfferDetails
import app.folder5.OfferId
import app.offers.ItemList
import app.search.ui.AddToListButton
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * One row per loaded offer of a search for [query]: its title opens it, the button adds it to the list.
 */
fun LazyListScope.offerItems(
    query: String?,
    offers: ItemList,
    onOfferClicked: (OfferId) -> Unit,
    onAddOfferToTheList: (OfferId) -> Unit,
) {
    items(offers.items.filterIsInstance<OfferDetails>()) { offer ->
        Row(Modifier.fillMaxWidth().clickable { onOfferClicked(offer.id) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(offer.description.orEmpty(), Modifier.weight(1f))
            Text(app.format.formatEuro(offer.price))
            AddToListButton(Modifier, false) { onAddOfferToTheList(offer.id) }
        }
    }
}

/**
 * Asks for the next page once the last loaded offer (after [headerCount] items ahead of the offers)
 * comes into view while the source holds more.
 */
@Composable
fun showLoadMoreOffers(listState: LazyListState, offers: ItemList, headerCount: Int, onLoadMore: () -> Unit) {
    LaunchedEffect(listState, offers) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .distinctUntilChanged()
            .filter { last -> offers.hasMore() && last >= headerCount + offers.items.size - 1 }
            .collect { onLoadMore() }
    }
}
