/*
 * Renders one row of a lazy offer list from a per-reference load state, showing a placeholder, a
 * retry control or the loaded offer. The invoke operator looks up the reference at the given index
 * and reads its state from loadStates by the reference's ref key. A launched effect asks for the
 * offer through onRetry after scrolling stops. The shared selectedOffer state is filled by the
 * first loaded row to find it empty.
 */
package app.category2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.address.form.ErrorRetryState
import app.layout.VisibilityTracker
import app.theme.currentTheme
import kotlinx.coroutines.flow.first
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.OfferReference
import nl.alroren.navigation.loading.LoadState

class OfferItemContent(
    val offerReferences: List<OfferReference>,
    val repository: LazyListState,
    val loadStates: Map<String, LoadState<Offer>>,
    val onRetry: (OfferReference) -> Unit,
    val selectedOffer: MutableState<Offer?>,
    val offerActions: VisibilityTracker,
    val onFavoriteClick: (Offer) -> Unit,
    val onOfferClick: (Offer) -> Unit,
    val allOffers: List<OfferReference>) {

    @Composable
    operator fun invoke(receiver: LazyItemScope, index: Int) {
        val offerRef = offerReferences[index]
        // A reference with no entry in the map counts as Loading, so it gets a placeholder row and
        // the effect below requests it.
        val loadState = loadStates.getOrDefault(offerRef.ref, LoadState.Loading)

        // Keyed on the ref, so the effect restarts only when this slot shows a different
        // reference, not on every recomposition.
        LaunchedEffect(offerRef.ref) {
            // Request the offer once the list has stopped scrolling
            snapshotFlow { repository.isScrollInProgress }.first { !it }
            // Only a Loading state triggers the request, so rows already loaded or failed are not
            // fetched again here.
            if (loadState == LoadState.Loading) onRetry(offerRef)
        }

        when (loadState) {
            LoadState.Loading -> {
                // Read so this item follows changes of the selected offer
                selectedOffer.value
                // An empty Offer is drawn with the final flag set to true, and it stands in until
                // the real offer arrives.
                offerListItem(Offer(), offerActions, onFavoriteClick, onOfferClick, true)

                // A divider follows every row except the last one in allOffers; with 5 offers,
                // indices 0 to 3 get a divider and index 4 does not.
                if (index <= allOffers.size - 2) {
                    Row(modifier = Modifier.background(currentTheme().colors.background, RectangleShape).padding(horizontal = 16.dp)) {
                        HorizontalDivider(color = currentTheme().colors.divider)
                    }
                }
            }
            is LoadState.Error -> {
                Row(modifier = Modifier.size(80.dp), horizontalArrangement = Arrangement.Center) {
                    ErrorRetryState(action = { onRetry(offerRef) })
                }
            }
            is LoadState.Loaded -> {
                // A Loaded state whose result is null falls back to an empty Offer.
                val resultOffer = loadState.result ?: Offer()
                // Only fills an empty selection and never replaces an existing one.
                if (selectedOffer.value == null) selectedOffer.value = loadState.result

                offerListItem(resultOffer, offerActions, onFavoriteClick, onOfferClick, false)

                if (index <= allOffers.size - 2) {
                    Row(modifier = Modifier.background(currentTheme().colors.background, RectangleShape).padding(horizontal = 16.dp)) {
                        HorizontalDivider(color = currentTheme().colors.divider)
                    }
                }
            }
        }
    }
}
