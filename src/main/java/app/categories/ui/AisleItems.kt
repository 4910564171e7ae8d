package app.categories.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.address.form.ListItemRow
import app.ads5.AdSlot
import app.ads5.Aisle
import app.ads5.AisleListItem
import app.folder5.AisleId
import app.folder5.OfferId
import app.layout.VisibilityTracker
import app.theme.AppTypography
import app.ui2.AdView

/**
 * The rows of the aisle list: each aisle with its offers (an aisle not yet loaded asks for its
 * offers when it comes into view), and the ad slots between them. Each row reports its place to
 * [tracker] by its index; the row at [currentAisleIndex] is marked selected. [adSlots] keeps the id
 * of the ad each slot shows, by row index; a slot without an ad configuration is not filled.
 */
fun aisleItems(
    aisles: List<AisleListItem>,
    currentAisleIndex: Int?,
    tracker: VisibilityTracker,
    onOfferClick: (OfferId) -> Unit,
    onLoadData: (AisleId) -> Unit,
    onAdLoaded: (String) -> Unit,
    adSlots: MutableMap<Any?, Any?>,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
): LazyListScope.() -> Unit = {
    itemsIndexed(aisles) { index, item ->
        val modifier = Modifier
            .semantics { selected = index == currentAisleIndex }
            .onGloballyPositioned { tracker.onItemPositioned(index.toString(), it) }
        when (item) {
            is AdSlot -> Box(modifier) {
                val config = item.adView.adConfig
                if (config == null) LaunchedEffect(item) { onAdNotFilled() }
                AdView(
                    config = config,
                    onClick = onAdClicked,
                    onLoaded = { adId -> adSlots[index] = adId; onAdLoaded(adId) },
                    onImpression = { (adSlots[index] as? String)?.let(onAdImpression) },
                )
            }
            is Aisle -> Column(modifier) {
                val aisle = item.aisle
                if (!aisle.hasLoaded && !aisle.isLoading) LaunchedEffect(aisle.aisleId) { onLoadData(aisle.aisleId) }
                Text(aisle.aisleName, Modifier.padding(16.dp), style = AppTypography.heading)
                if (aisle.isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
                aisle.offers.forEach { offer ->
                    DisposableEffect(offer.id) {
                        onOfferVisibilityChanged(offer.id, true)
                        onDispose { onOfferVisibilityChanged(offer.id, false) }
                    }
                    ListItemRow(offer.heading.orEmpty(), onClick = { onOfferClick(offer.id) })
                }
            }
        }
    }
}
