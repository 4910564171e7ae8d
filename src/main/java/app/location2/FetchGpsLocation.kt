/*
 * Looks up the location near the coordinates within the radius and stores it with edit mode off.
 * It then reports its postal code, or an empty string, with source "GPS".
 */
package app.location2

internal suspend fun fetchGpsLocation(viewModel: LocationViewModel, latitude: Double, longitude: Double, radius: Int) {
    val locationStateFlow = viewModel.locationState
    val locationViewData = locationStateFlow.value
    val locationData = viewModel.locationRepository.findByCoordinates(latitude, longitude, radius)
    val newLocationViewData = locationViewData.copy(location = locationData, inEditMode = false)
    locationStateFlow.value = newLocationViewData
    val postalCode = locationStateFlow.value.location?.postalCode ?: ""
    viewModel.eventRouter.setLocation(postalCode, "GPS")
}
