/*
 * Shows offer search results under a top bar with a back button. The list reports its first and
 * last visible rows and asks for another batch when its last loaded row shows while the list says
 * more remain. Its test tag carries the query text.
 */
package app.folder2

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.folder5.OfferViewData
import app.format.formatEuro
import app.itemlist.ItemList
import app.util2.ListVisibleIndicesEffect
import nl.alroren.domain.OfferId
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RenderSate
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R

/** The search's top bar: a back button under the search title. */
@Composable
fun OfferSearchTopBar(onBackClick: () -> Unit) {
    TopAppBar(onBackClick = onBackClick, title = stringResource(R.string.bottom_nav_search))
}

/**
 * The offers found for [query], one row each with its retailer, price and validity; "no results"
 * when none. The list asks for more when its last row shows and more are left.
 */
@Composable
fun OfferSearchResults(
    data: LoadState<*>,
    onOfferClick: (OfferId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onLoadMoreOffers: () -> Unit,
    query: String,
    contentPadding: PaddingValues,
) {
    RenderSate(data) {
        // The cast assumes that a loaded result is always an ItemList; any other result type
        // throws here.
        val offers = (data as LoadState.Loaded<*>).result as ItemList
        val listState = rememberLazyListState()
        ListVisibleIndicesEffect(listState, offers.size.toLong(), 0.dp, emptyList()) { visible, _ ->
            if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last())
            // The request fires only when the last visible index equals the last loaded index. For
            // example, with 20 offers and more left, seeing row 19 asks for more.
            if (offers.hasMore() && visible.lastOrNull() == offers.size - 1) onLoadMoreOffers()
        }
        LazyColumn(Modifier.padding(contentPadding).testTag("search_results_$query"), state = listState) {
            // An empty list shows only the no-results line.
            if (offers.isEmpty()) item { Text(stringResource(R.string.no_results), Modifier.padding(16.dp)) }
            // Rows are made only for OfferViewData entries; items of any other type get no row.
            items(offers.filterIsInstance<OfferViewData>()) { view ->
                Column(Modifier.fillMaxWidth().clickable { onOfferClick(view.offer.id) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // A missing description shows as an empty line.
                    Text(view.offer.description.orEmpty())
                    // The brand, price and validity are joined with " · ". A null brand or an
                    // empty validity is left out rather than leaving an empty slot.
                    Text(listOfNotNull(view.offer.brand, formatEuro(view.offer.price), view.validityDate.ifEmpty { null }).joinToString(" · "))
                }
                HorizontalDivider()
            }
        }
    }
}
