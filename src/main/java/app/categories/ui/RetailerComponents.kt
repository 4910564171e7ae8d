/*
 * Builds the retailer screens: the retailer page with its folders and aisles, its store overview,
 * and the searchable list of all retailers, each with its top bar. The retailer page and the store
 * overview show only a centered spinner while loading and return early, so nothing else is
 * composed until data arrives. RetailerContentBody watches its folder row's scroll state and
 * reports the first and last visible index, and it reuses AisleList for the aisles with the
 * callbacks it does not forward left empty.
 */
package app.categories.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.category.RetailerContentViewState
import app.category.RetailerLocationOverviewViewState
import app.category.RetailersViewState
import app.folder5.AisleId
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.VersionId
import app.theme.AppTypography
import app.util2.CategoryButtonRow
import java.util.Date
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R
import retailer.model.RetailerData
import retailer.model.StoreData

/** The retailer's name as the title, with a close button. */
@Composable
fun RetailerTopBar(onClose: () -> Unit, retailerData: RetailerContentViewState) =
    TopAppBar(onBackClick = onClose, title = retailerData.name)

/**
 * The retailer page: the button to its stores, its current folders side by side (a folder opens by
 * its version; the folders in view are reported by index), then its aisles with their offers.
 */
@Composable
fun RetailerContentBody(
    padding: PaddingValues,
    retailerData: RetailerContentViewState,
    onOpenStores: () -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onOpenFolder: (VersionId) -> Unit,
    onOpenOffer: (OfferId) -> Unit,
    onLoadData: (AisleId) -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
) {
    // Loading is checked before the name, so a page that is still loading never shows the error
    // text.
    if (retailerData.isLoading) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val name = retailerData.name
    // A loaded state with no name counts as a failed load and shows only the error message.
    if (name == null) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.loading_error_message))
        }
        return
    }
    val folders = retailerData.folders
    // The list state is remembered here, not inside HorizontalList, so the effect below can read
    // its layout info.
    val listState = rememberLazyListState()
    // Keying on the folders as well means a new folder list restarts the collection.
    LaunchedEffect(listState, folders) {
        // snapshotFlow emits whenever the list of visible indexes changes. An empty layout reports
        // nothing; otherwise, visible items 2, 3 and 4 report (2, 4).
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
            .collect { visible -> if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last()) }
    }
    Column(Modifier.fillMaxSize().padding(padding)) {
        TextButton(onClick = onOpenStores, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.winkels))
        }
        CategoryButtonRow.HorizontalList(
            state = listState,
            spacing = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {
            items(folders) { viewData ->
                val folder = viewData.folder
                // A folder without a version id is not clickable, and the let also guards the
                // call.
                Column(Modifier.width(160.dp).clickable(enabled = folder.versionId != null) { folder.versionId?.let(onOpenFolder) }) {
                    // The folder's own retailer name is preferred, with the page's name as the
                    // fallback.
                    Text(folder.retailerName ?: name, style = AppTypography.heading)
                    // The date line always uses the page's name and converts validThru to a
                    // java.util.Date through epoch milliseconds for the string resource.
                    Text(stringResource(R.string.small_offer_retailer_date, name, Date(folder.validThru.toEpochMilliseconds())))
                }
            }
        }
        // The aisle list gets null and empty lambdas for every callback this page does not
        // forward; only onOpenOffer, onLoadData and onOfferVisibilityChanged reach the caller.
        AisleList(retailerData.aisles, null, onOpenOffer, onLoadData, {}, {}, {}, {}, { _, _ -> }, onOfferVisibilityChanged)
    }
}

/**
 * The store overview's bar title is the fixed stores string; the retailer's name heads the list
 * instead.
 */
@Composable
fun StoreOverviewTopBar(onClose: () -> Unit) =
    TopAppBar(onBackClick = onClose, title = stringResource(R.string.winkels))

/** The retailer's stores under its name; a store opens in a maps app. */
@Composable
fun StoreList(padding: PaddingValues, state: RetailerLocationOverviewViewState, onOpenStore: (StoreData) -> Unit) {
    // As on the retailer page, only a spinner is shown while loading.
    if (state.isLoading) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
        // The heading item is added only when the state has a retailer name.
        state.retailerName?.let { name ->
            item { Text(name, Modifier.padding(16.dp), style = AppTypography.heading) }
        }
        items(state.storeList) { store -> StoreItem(store, onOpenStore) }
    }
}

/**
 * The retailer list uses the same stores title as the store overview.
 */
@Composable
fun RetailersTopBar(onBack: () -> Unit) =
    TopAppBar(onBackClick = onBack, title = stringResource(R.string.winkels))

/**
 * Every retailer by first letter under a search field; a retailer opens by its name, and the heart
 * follows or unfollows it.
 */
@Composable
fun RetailerList(
    padding: PaddingValues,
    state: RetailersViewState,
    onQueryChanged: (String) -> Unit,
    query: MutableState<String>,
    onRetailerClicked: (RetailerId) -> Unit,
    onToggleFavorite: (RetailerData) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize().padding(padding)) {
        // The search field is the first lazy item, so it scrolls away with the list.
        item {
            // query is hoisted state: the field writes the new text into it and then reports the
            // text, so the shown text and the caller's filtering stay in step.
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it; onQueryChanged(it) },
                label = { Text(stringResource(R.string.zoeken)) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
        // Each letter group adds a heading item and then one item per retailer, in the order
        // storeList gives them.
        state.storeList.forEach { (letter, retailers) ->
            item { Text(letter.toString(), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = AppTypography.heading) }
            items(retailers) { retailer ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Only the name text is clickable, so a tap on the heart does not open the
                    // retailer.
                    Text(retailer.name, Modifier.weight(1f).clickable { onRetailerClicked(retailer.id) }.padding(16.dp))
                    // The toggle keeps no local state; it passes the whole RetailerData to
                    // onToggleFavorite, and the icon changes once selected changes in the new
                    // state.
                    IconToggleButton(checked = retailer.selected, onCheckedChange = { onToggleFavorite(retailer) }) {
                        Icon(if (retailer.selected) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null)
                    }
                }
            }
        }
    }
}
