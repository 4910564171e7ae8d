/*
 * Draws a retailer's offer overview: a top bar with the retailer and the week, then a feed whose
 * header follows the general load state and whose lazy list holds a label and the offer rows for
 * each visible aisle. Aisle contents come from state, keyed by aisle name, and each offer comes
 * from offersMap, keyed by its reference. A row with no entry in offersMap asks offerLoader for
 * that ref and shows a progress bar until the map holds a value for it. Timing goes through
 * onDnrStart and onDnrEnd with the OVERVIEW_TIMER prefix, bracketed by an effect keyed on the
 * retailer name. Each loaded row reports itself through onOfferVisibilityChanged, true when it
 * enters composition and false when it leaves.
 */
package app.category2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.ErrorRetryState
import app.dnr.MetaInfo
import app.format.formatEuro
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.OfferReference
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.loading.LoadState
import nl.galrelor.reclamefolderandroid.R

/** The overview's timer key prefix (see DnrTimerStopJob). */
private const val OVERVIEW_TIMER = "dnr_overview_start_time_"

/** The retailer's name, the week (opens the week filter) and a close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OffersTopBar(metaInfo: MetaInfo, onWeekFilterClicked: () -> Unit, onClose: () -> Unit) {
    TopAppBar(
        title = {
            Column {
                // A null retailer name shows an empty title line rather than dropping the line.
                Text(metaInfo.retailerName.orEmpty())
                // A null weekData draws no week line at all. When there is one, the clickable
                // modifier is disabled unless enableWeekfilter is true, so taps on the week then
                // do nothing.
                metaInfo.weekData?.let { week ->
                    Text(
                        week,
                        Modifier.clickable(enabled = metaInfo.enableWeekfilter, onClick = onWeekFilterClicked),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
        actions = {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null) }
        },
    )
}

/**
 * The feed of the retailer's week: the offer count and the aisle filter, then per shown aisle its
 * name and its offers. Each offer is asked for when its row first shows ([offerLoader]); offers
 * report their visibility while composed. The overview time runs while the feed is shown and is
 * reported when it leaves; the overview counts as seen once its offers are listed.
 */
@Composable
fun OffersFeed(
    innerPadding: PaddingValues,
    listState: LazyListState,
    metaInfo: MetaInfo,
    visibleAisles: List<String>,
    state: Map<String, Any>,
    offersMap: Map<String, Any>,
    onAisleFilterClick: () -> Unit,
    getAisleName: ((String) -> String)?,
    offerLoader: (String) -> Unit,
    onOfferClick: (Offer) -> Unit,
    onAddOfferToTheList: (Offer) -> Unit,
    onOfferVisibilityChanged: (Offer, Boolean) -> Unit,
    onDnrSeen: () -> Unit,
    onDnrStart: (String, String) -> Unit,
    onDnrEnd: (String, String, String, String, String) -> Unit,
    snackbarHostState: SnackbarHostState,
    onNavigateToList: ((ShoppingListId) -> Unit)?,
    onAddBackToList: ((String, String, ShoppingListId) -> Unit)?,
) {
    val retailerName = metaInfo.retailerName
    if (retailerName != null) {
        // Keyed on the name: if the retailer changes, the old timer is ended with the old name
        // before a new one starts with the new name. While the name is null, no timer runs.
        DisposableEffect(retailerName) {
            onDnrStart(OVERVIEW_TIMER, retailerName)
            // The lambda keeps the metaInfo of the composition that started the effect. A later
            // metaInfo with the same retailer name does not restart the effect, so categoryName is
            // read from the earlier metaInfo.
            onDispose { onDnrEnd(OVERVIEW_TIMER, "", retailerName, metaInfo.categoryName.orEmpty(), "") }
        }
    }
    Column(Modifier.fillMaxSize().padding(innerPadding)) {
        // The header depends only on generalState. Loading shows a progress bar, Error shows a
        // retry bound to that error, and Loaded shows the offer count and the aisle filter button.
        when (val general = metaInfo.generalState) {
            LoadState.Loading -> LinearProgressIndicator(Modifier.fillMaxWidth())
            is LoadState.Error -> ErrorRetryState(onClick = general::retry)
            is LoadState.Loaded -> Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                // The count takes the leftover width through weight(1f), which pushes the filter
                // button to the row's end. With no count, the button sits at the start.
                metaInfo.offerCount?.let { count ->
                    Text(stringResource(R.string.dnr_offer_count, count), Modifier.weight(1f).padding(vertical = 12.dp))
                }
                TextButton(onClick = onAisleFilterClick) { Text(stringResource(R.string.dnr_aisle_filter)) }
            }
        }
        // The effect sits inside the if, so onDnrSeen runs when the aisles first become non-empty.
        // If the list empties and fills again, the effect leaves composition, comes back and fires
        // again.
        if (visibleAisles.isNotEmpty()) LaunchedEffect(Unit) { onDnrSeen() }
        LazyColumn(state = listState) {
            // Header keys are "aisle/" plus the name, and offer keys are the aisle plus "/" plus
            // the ref. Aisle names must therefore be distinct, and refs distinct within an aisle,
            // because lazy list keys must be unique. The same ref in two aisles is fine.
            visibleAisles.forEach { aisle ->
                item(key = "aisle/$aisle") { ItemLabel(getAisleName?.invoke(aisle) ?: aisle) }
                // A Loaded entry must hold a List, and elements that are not OfferReference are
                // dropped. A missing entry (null), Loading or any other value falls to the else
                // branch and shows one progress bar for the whole aisle.
                when (val references = state[aisle]) {
                    is LoadState.Loaded<*> -> items(
                        (references.result as List<*>).filterIsInstance<OfferReference>(),
                        key = { "$aisle/${it.ref}" },
                    ) { reference ->
                        OfferRow(reference, offersMap[reference.ref], offerLoader, onOfferClick, onAddOfferToTheList, onOfferVisibilityChanged)
                    }
                    is LoadState.Error -> item { ErrorRetryState(onClick = references::retry) }
                    else -> item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
                }
            }
        }
    }
}

/** One offer of the feed: its title, badge and price; a tap opens it, the plus adds it to a list. */
@Composable
private fun OfferRow(
    reference: OfferReference,
    loadState: Any?,
    offerLoader: (String) -> Unit,
    onOfferClick: (Offer) -> Unit,
    onAddOfferToTheList: (Offer) -> Unit,
    onOfferVisibilityChanged: (Offer, Boolean) -> Unit,
) {
    // Only a null entry triggers the load, and it is launched once per ref. Once the map holds any
    // value for the ref (Loading, Error or Loaded), the effect leaves composition and this row
    // does not call offerLoader again.
    if (loadState == null) LaunchedEffect(reference.ref) { offerLoader(reference.ref) }
    // Error shows a retry for just this offer. Null and any other state show a padded progress
    // bar.
    when (loadState) {
        is LoadState.Loaded<*> -> {
            // A Loaded entry must carry an Offer, or this cast throws.
            val offer = loadState.result as Offer
            // Visibility here means composed by the lazy list, not measured on screen. The row
            // reports true when it is composed and false when it is disposed or its ref changes.
            DisposableEffect(offer.ref) {
                onOfferVisibilityChanged(offer, true)
                onDispose { onOfferVisibilityChanged(offer, false) }
            }
            // clickable comes before padding, so the padding area is part of the tap target.
            Row(Modifier.fillMaxWidth().clickable { onOfferClick(offer) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Column(Modifier.weight(1f)) {
                    Text(offer.title, style = MaterialTheme.typography.titleMedium)
                    offer.badgeText?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
                    // Prices come in cents: 239 shows as "2,39".
                    offer.discountPrice?.let { Text(formatEuro(it / 100.0)) }
                }
                // The plus button is its own click target inside the clickable row, so tapping it
                // calls onAddOfferToTheList and not onOfferClick.
                IconButton(onClick = { onAddOfferToTheList(offer) }) {
                    Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.add))
                }
            }
            // Only loaded offers get a divider. Loading and error rows have none.
            HorizontalDivider()
        }
        is LoadState.Error -> ErrorRetryState(onClick = loadState::retry)
        else -> LinearProgressIndicator(Modifier.fillMaxWidth().padding(16.dp))
    }
}
