/*
 * Rebuilds the DnrViewModel's screen state from each emitted (offers, week) pair. The loading flag
 * is written first and then read back inside the atomic state update. The rest comes from the
 * retailer content, the retailer's selected aisles and the week label for previousLoadedOffers,
 * and the existing error state is carried over.
 */
package app.dnr

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import nl.alroren.data.greenfield.RetailerContent

class DnrOverviewStateCollector(
    private val viewModel: app.dnr.DnrViewModel,
    private val shouldTrackOffersLoadedEvent: Boolean,
    private val content: RetailerContent,
    private val previousLoadedOffers: Int?,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (snapOffers, snapWeek) = value

        val selectedAisleNames =
            viewModel.filteringManager
                .aislesFor(viewModel.retailerSlug)
                .value

        // True unless tracking is on and the week is 0 or less: tracking off gives true, tracking
        // on with week 3 gives true, and tracking on with week 0 gives false.
        viewModel.isLoading.value = !shouldTrackOffersLoadedEvent || snapWeek > 0

        viewModel._screenState.update { state ->
            val isLoading = viewModel.isLoading.value
            val firstAisleName = selectedAisleNames.firstOrNull()?.name
            // This is -1 when no aisle is selected, and firstAisleName is then null.
            val lastAisleIndex = selectedAisleNames.size - 1

            val retailerName =
                content.content.loadedItems.value.values
                    .lastOrNull()
                    ?.map { it.retailerName }
                    ?.firstOrNull()
            val selectionLabel = viewModel.filteringManager.formatWeekLabel(previousLoadedOffers ?: 1)
            DnrScreenState(
                false,
                content,
                snapOffers,
                previousLoadedOffers,
                isLoading,
                firstAisleName,
                lastAisleIndex,
                retailerName,
                selectionLabel,
                state.errorState,
            )
        }
    }
}
