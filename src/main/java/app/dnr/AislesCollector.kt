/*
 * Takes each emitted aisle list and updates the overview view model: aisle names for selection,
 * sorted filter options of aisles with offers, and the total offer count in page state. It then
 * launches one ShoppingCoroutine per offer-bearing aisle that is not already pending and records
 * each job in pendingOffers. It waits for all of those jobs and only then marks the page Loaded.
 */
package app.dnr

import androidx.lifecycle.viewModelScope
import app.folder4.ShoppingCoroutine
import app.folder5.AisleData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import nl.alroren.navigation.loading.LoadState

 class AislesCollector(val viewModel: app.dnr.DnrOverviewViewModel) : FlowCollector<List<AisleData>> {

    override suspend fun emit(value: List<AisleData>) {
        with(viewModel) {
            val aisles = value

            // Aisles that share an id collapse to the last one, because associate keeps the last
            // pair for each key.
            selectionMap.value = aisles.associate { it.id.toString() to it.name }
            // Only aisles with offers, keyed by their id
            val aislesWithOffers = aisles.filter { (it.offerCount ?: 0) > 0 }
                .associate { it.id.toString() to it }
            filterOptions.value = aislesWithOffers.values
                .toList()
                .sortedWith(ItemComparator(0))

            selectedIds += aislesWithOffers.values
            // With offer counts 3, null and 5, the total is 8, because null counts as zero.
            pageIndex = aislesWithOffers.values.sumOf { it.offerCount ?: 0 }
            pageState.update { it.copy(offerCount = pageIndex) }

            val aislePagesJobs = aislesWithOffers.entries
                .fold(mutableListOf<Job>()) { acc, (aisleSlug, aisle) ->

                    val job = if ((aisle.offerCount ?: 0) > 0) {
                        val offerCount = aisle.offerCount ?: 0
                        // An aisle already in pendingOffers is skipped, so it gets no second load
                        // and no second Loading state.
                        if (!pendingOffers.containsKey(aisleSlug)) {
                            loadStateMap.update { it + (aisleSlug to LoadState.Loading) }
                            viewModelScope.launch(block = ShoppingCoroutine(offerCount, viewModel, aisleSlug))
                                .also { job ->
                                    pendingOffers[aisleSlug] = job
                                }
                        } else null
                    } else null

                    if (job != null) acc += job

                    acc
                }
            if (aislePagesJobs.isNotEmpty()) {
                aislePagesJobs.joinAll()
            }

            pageState.update { it.copy(generalState = LoadState.Loaded(Unit)) }
        }
    }
}
