/*
 * Screen state pairing the shown aisles with per-key offer load states and the page's MetaInfo.
 */
package app.dnr

import nl.alroren.data.greenfield.Offer
import nl.alroren.navigation.loading.LoadState

data class NewDnrUiState(
    val visibleAisles: List<String>,
    val offersReferenceMap: Map<String, LoadState<*>>,
    val offersMap: Map<String, LoadState<Offer>>,
    val metaInfo: MetaInfo,
)
