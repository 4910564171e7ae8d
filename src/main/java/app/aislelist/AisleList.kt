/*
 * Shows the offers tab as one vertical lazy list of aisle and ad-slot rows, each row drawn
 * according to its type. Aisle rows ask for their own offers through onLoadAisleData when they
 * come into composition, then show a title, a spinner while loading and a horizontal row of offer
 * cards. Ad rows hold the id of their loaded ad in remembered state so the impression callback can
 * report it. All state lives in the caller's items; this composable only reads them and reports
 * clicks, loads and visibility.
 */
package app.aislelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.OfferCardContainer
import app.address.form.RemoteImage
import app.ads5.AdSlot
import app.ads5.Aisle
import app.ads5.AisleListItem
import app.folder5.AisleId
import app.folder5.OfferId
import app.ui2.AdView
import app.ui6.sectionTitle

/**
 * The offers tab's list: each aisle under its title, with its offers in a row (an aisle that has
 * neither loaded nor got offers asks for them when it comes into view) and a [showAllBtnText]
 * button that opens the aisle, unless the aisle hides it; the ad slots sit between the aisles. Each
 * offer card reports when it enters and leaves the composition.
 */
@Composable
fun AisleList(
    aisles: List<AisleListItem>,
    showAllBtnText: Int,
    onLoadAisleData: (AisleId) -> Unit,
    onOfferClick: (OfferId) -> Unit,
    onAisleClick: (AisleId) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
) {
    LazyColumn(Modifier.testTag("aisle_list").fillMaxSize()) {
        // Rows are keyed by position, not identity, so remembered state follows the index if the
        // list is reordered.
        itemsIndexed(aisles) { _, item ->
            when (item) {
                is AdSlot -> Box {
                    val config = item.adView.adConfig
                    // With no configuration the slot reports not filled once each time it enters
                    // composition, and AdView still gets the null config.
                    if (config == null) LaunchedEffect(item) { onAdNotFilled() }
                    // Only set once onLoaded returns an id; an impression that arrives before that
                    // reports nothing.
                    var adId by remember(item) { mutableStateOf<String?>(null) }
                    AdView(
                        config = config,
                        onClick = onAdClicked,
                        onLoaded = { adId = it },
                        onImpression = { adId?.let(onAdImpression) },
                    )
                }
                is Aisle -> Column {
                    val aisle = item.aisle
                    // The effect is keyed by the aisle id, so the request fires once per
                    // composition of the row. An aisle that has loaded with no offers never asks
                    // again.
                    if (!aisle.hasLoaded && aisle.offers.isEmpty()) LaunchedEffect(aisle.aisleId) { onLoadAisleData(aisle.aisleId) }
                    // When the aisle hides its see-more button, the action is null, so the title
                    // has no button.
                    sectionTitle(
                        title = aisle.aisleName,
                        actionText = stringResource(showAllBtnText),
                        onAction = if (aisle.hideSeeMoreButton) null else ({ onAisleClick(aisle.aisleId) }),
                    )
                    // Shown only while loading with no offers yet; a reload over existing offers
                    // keeps the cards and shows no spinner.
                    if (aisle.isLoading && aisle.offers.isEmpty()) CircularProgressIndicator(Modifier.padding(16.dp))
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Keys must be unique within the row, as Compose requires, so each offer
                        // id may appear once per aisle.
                        items(aisle.offers, key = { it.id.toString() }) { offer ->
                            DisposableEffect(offer.id) {
                                // LazyRow composes only cards near the viewport, so true and false
                                // follow composition rather than exact on-screen visibility.
                                onOfferVisibilityChanged(offer.id, true)
                                onDispose { onOfferVisibilityChanged(offer.id, false) }
                            }
                            OfferCardContainer(Modifier.clickable { onOfferClick(offer.id) }) {
                                Column(Modifier.padding(8.dp)) {
                                    RemoteImage(offer.imageUrl?.toString(), Modifier.size(100.dp), fitToBounds = true)
                                    Text(offer.heading.orEmpty(), maxLines = 2)
                                    // The price line is left out when the offer has no price.
                                    offer.offerPrice?.let { Text(app.format.formatEuro(it)) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
