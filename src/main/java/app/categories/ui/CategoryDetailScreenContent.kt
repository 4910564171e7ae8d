/*
 * Renders the category detail page: a heading, a tab row and the content of the chosen tab.
 * CategoryDetailScreenContent picks folders, aisle offers or retailers by state.selectedTab. For
 * the retailer tab it provides the category's retailers, keyed by id, through
 * LocalCategoryRetailers, so RetailerImageRow can find a logo and name from the id alone.
 * AisleOffers lists aisles and ad slots, asks for an aisle's offers once, and reports each offer's
 * visibility while its row is composed.
 */
package app.categories.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.ListItemRow
import app.address.form.RemoteImage
import app.ads5.AdSlot
import app.ads5.Aisle
import app.category.CategoryDetailsViewState
import app.folder5.AisleId
import app.folder5.EditionId
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.VersionId
import app.theme.AppTypography
import app.ui2.AdView
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R
import retailer.model.RetailerData

/** The category page's bar: a close button; the category's name heads the content. */
@Composable
fun CategoryDetailTopBar(onClose: () -> Unit) = TopAppBar(onBackClick = onClose)

/** The retailers of the category shown, by id, for the rows of [RetailerList]. */
private val LocalCategoryRetailers = staticCompositionLocalOf<Map<RetailerId, RetailerData>> { emptyMap() }

/**
 * The category's name, the tabs of [tabTitles] and the chosen tab: its folders, the offers of its
 * aisles, or its retailers. A spinner stands in while the category loads.
 */
@Composable
fun CategoryDetailScreenContent(
    state: CategoryDetailsViewState,
    padding: PaddingValues,
    onTabChanged: (Int) -> Unit,
    onOpenFolder: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    navigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    resetPostalCode: () -> Unit,
    onOpenOffer: (OfferId) -> Unit,
    onLoadAisleData: (AisleId) -> Unit,
    onAisleClick: (AisleId) -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
    onOpenRetailer: (RetailerId) -> Unit,
) {
    Column(Modifier.padding(padding).testTag("category_detail_screen")) {
        // A missing title shows as empty text rather than removing the heading, so the tabs keep
        // their place.
        Text(state.title.orEmpty(), Modifier.padding(16.dp), style = AppTypography.heading)
        // The tab row highlights state.selectedTab; a tap only reports the index through
        // onTabChanged, so the highlight moves once the state changes.
        TabRow(selectedTabIndex = state.selectedTab) {
            tabTitles.forEachIndexed { index, title ->
                Tab(selected = index == state.selectedTab, onClick = { onTabChanged(index) }, text = { Text(stringResource(title)) })
            }
        }
        when {
            // Loading takes priority over the tab choice: while it is true, no tab content is
            // built at all.
            state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Tab 0 shows the category's folders with the folder ad config; the location callbacks
            // pass straight through to FolderList.
            state.selectedTab == 0 -> FolderList(
                state.folders, state.adConfig, false, null, onOpenFolder, onVisibleIndicesChanged, onAdClicked, onAdImpression,
                onAdNotFilled, onValidateLocation, onSavedLocation, onGetCoordinatesClicked, navigateToFolderWhenReady, resetPostalCode,
            )
            // Tab 1 shows the aisles and ad slots; any index other than 0 or 1 falls through to
            // the retailer branch.
            state.selectedTab == 1 -> AisleOffers(state, onOpenOffer, onLoadAisleData, onAisleClick, onOfferVisibilityChanged, onAdClicked, onAdImpression, onAdNotFilled)
            else -> CompositionLocalProvider(LocalCategoryRetailers provides state.retailers.associateBy { it.id }) {
                // Only ids are passed down; names and logos come from the provider above, and an
                // id missing from it shows as its raw value in RetailerImageRow.
                RetailerList(state.retailers.map { it.id }, onOpenRetailer)
            }
        }
    }
}

/**
 * Each aisle under its name with a button to all its offers (unless it hides it), its offers
 * (loaded when the aisle comes into view; each reported visible while it is on screen), and the ad
 * slots between the aisles.
 */
@Composable
private fun AisleOffers(
    state: CategoryDetailsViewState,
    onOpenOffer: (OfferId) -> Unit,
    onLoadAisleData: (AisleId) -> Unit,
    onAisleClick: (AisleId) -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
) {
    // The whole offers tab is one lazy list, so each aisle item, with its effects, is composed
    // only while it is in or near view.
    LazyColumn(Modifier.fillMaxSize().testTag("category_offers_view")) {
        items(state.aisles) { item ->
            when (item) {
                is AdSlot -> {
                    val config = item.adView.adConfig
                    // A slot without an ad config reports not-filled once per slot item, because
                    // the effect is keyed on it; the slot still goes to AdView with the null
                    // config.
                    if (config == null) LaunchedEffect(item) { onAdNotFilled() }
                    // Here the loaded callback is what reports the impression, with the ad id it
                    // receives; no separate impression callback is passed.
                    AdView(config = config, onClick = onAdClicked, onLoaded = onAdImpression, onImpression = null)
                }
                is Aisle -> Column {
                    val aisle = item.aisle
                    // Offers are requested only for an aisle that has not loaded, is not loading
                    // and has no offers. Because the effect is keyed on the aisle id, it runs once
                    // per composed aisle, and onLoadAisleData then sets isLoading, so a
                    // recomposition does not ask again.
                    if (!aisle.hasLoaded && !aisle.isLoading && aisle.offers.isEmpty()) LaunchedEffect(aisle.aisleId) { onLoadAisleData(aisle.aisleId) }
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // The name takes the free width, so the see-more button stays at the row's
                        // end.
                        Text(aisle.aisleName, Modifier.weight(1f).padding(16.dp), style = AppTypography.heading)
                        if (!aisle.hideSeeMoreButton) {
                            TextButton(onClick = { onAisleClick(aisle.aisleId) }) { Text(stringResource(R.string.see_more)) }
                        }
                    }
                    // The spinner shows under the heading while offers are fetched; any offers
                    // already present still follow it.
                    if (aisle.isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
                    aisle.offers.forEach { offer ->
                        DisposableEffect(offer.id) {
                            onOfferVisibilityChanged(offer.id, true)
                            onDispose { onOfferVisibilityChanged(offer.id, false) }
                        }
                        // A missing heading shows as an empty row that still opens the offer.
                        ListItemRow(offer.heading.orEmpty(), onClick = { onOpenOffer(offer.id) })
                    }
                }
            }
        }
    }
}

/** A retailer of the category: its logo beside its name; a tap opens the retailer. */
@Composable
fun RetailerImageRow(retailer: RetailerId, onClick: (RetailerId) -> Unit) {
    // Looks the retailer up in the map that CategoryDetailScreenContent provides; outside that
    // provider the default map is empty, so data is null.
    val data = LocalCategoryRetailers.current[retailer]
    Row(Modifier.fillMaxWidth().clickable { onClick(retailer) }, verticalAlignment = Alignment.CenterVertically) {
        // A null URL is passed when the retailer or its logo is unknown.
        RemoteImage(data?.logoUrl?.toString(), Modifier.size(48.dp), fitToBounds = true)
        // The raw id value stands in for the name when the retailer is not in the map.
        Text(data?.name ?: retailer.value, Modifier.padding(16.dp))
    }
}
