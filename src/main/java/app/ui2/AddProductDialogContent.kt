/*
 * Draws the add-product sheet from an AddProductState and passes every action back through
 * callbacks, keeping only the offer list's scroll position itself. The offer list's layout feeds
 * the visible-row reports, and a trailing item appended while more can load triggers paging.
 * CategoryCardContent lays out the typed query with an icon at the row's end.
 */
package app.ui2

import addproduct.AddProductState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import nl.alroren.domain.OfferViewData
import searchdialog.LocalDialogController

/**
 * The add-product sheet's body: the search field, the card that adds the typed text, and the offers
 * found for it (a check on those on the list). Scrolling reports the visible rows; reaching the end
 * asks for more.
 */
@Composable
fun AddProductDialogContent(
    onSearchQueryChanged: (String) -> Unit,
    state: AddProductState,
    onOfferClicked: (OfferViewData) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onLoadMore: (() -> Unit)?,
    onTextClicked: (String) -> Unit,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(listState) {
        // Indices are the LazyColumn's own, so the trailing load-more item counts too;
        // snapshotFlow emits only when the pair changes, so rows 3 to 7 on screen give (3, 7),
        // while an empty layout gives (0, -1).
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.let { (it.firstOrNull()?.index ?: 0) to (it.lastOrNull()?.index ?: -1) } }
            .collect { (first, last) -> onVisibleIndicesChanged(first, last) }
    }
    Column {
        ProductSearchField(onSearch = onSearchQueryChanged)
        if (state.isExpanded) {
            CategoryCard(onTextClicked, state, LocalDialogController.current)
        }
        LazyColumn(state = listState) {
            items(state.offers) { row ->
                Row(
                    Modifier.fillMaxWidth().clickable { onOfferClicked(row) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(row.offer.description.orEmpty())
                        // Null parts are dropped before joining: a brand B and a validity V give
                        // "B · V", hiding the retailer gives just V, and neither gives an empty
                        // line.
                        Text(listOfNotNull(row.offer.brand.takeIf { row.showRetailer }, row.validityDate).joinToString(" · "))
                    }
                    if (row.isOnList) Icon(Icons.Filled.Check, contentDescription = null)
                }
            }
            if (onLoadMore != null && state.canLoadMore) {
                item {
                    // Keyed on the offer count, this asks again whenever a page arrives while the
                    // item is still composed, for example when 20 offers grow to 40; a tap on the
                    // item asks too.
                    LaunchedEffect(state.offers.size) { onLoadMore() }
                    Text("…", Modifier.fillMaxWidth().clickable { onLoadMore() }.padding(16.dp))
                }
            }
        }
    }
}

/** The card's face: the typed text, to be added as a product of its own. */
@Composable
fun CategoryCardContent(state: AddProductState, icon: ImageVector) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(state.searchQuery, Modifier.weight(1f))
        Icon(icon, contentDescription = null)
    }
}
