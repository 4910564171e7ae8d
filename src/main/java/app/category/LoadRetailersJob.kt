/*
 * Depending on typeIndex, either marks the view model loading and feeds location updates to a
 * retailer collector, or feeds postal-code updates to it. Either collect suspends for as long as
 * its flow runs.
 */
package app.category

class LoadRetailersJob(
    private val parent: CategoryDetailsViewModel,
    private val typeIndex: Int
) {

    suspend fun run() {
        when (typeIndex) {
            0 -> {
                parent.isLoadingFlow.value = true
                parent.locationRepository.currentLocation.collect(RetailerFlowCollector(parent, 0))
            }
            else -> parent.postalCodeFlow.collect(RetailerFlowCollector(parent, 1))
        }
    }
}
