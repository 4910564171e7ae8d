package app.location2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.categories.PostalCodeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.alroren.navigation.routes.Navigator
import repository.LocationRepository

internal class LocationViewModel(
    private val goBackOnFinish: Boolean,
    internal val locationRepository: LocationRepository,
    internal val eventRouter: EventRouter,
    private val navigator: Navigator,
    private val locationManager: PostalCodeRepository,
) : ViewModel() {

    /**
     * Starts with no location and in edit mode.
     */
    val locationState: MutableStateFlow<LocationViewData> = MutableStateFlow(LocationViewData(null, inEditMode = true))

    init {
        // Shows the saved location as it changes; the edit mode is kept. No saved location shows as null.
        viewModelScope.launch {
            locationRepository.location.collect { locationState.value = locationState.value.copy(location = it.takeIf { it.postalCode != null }) }
        }
    }

    /**
     * Returns true on a match or when clearing with empty input. A malformed code or no match
     * returns false and leaves state unchanged.
     */
    suspend fun lookupPostalCode(postalCode: String, radiusKm: Int): Boolean {
        return withContext(Dispatchers.IO) {
            if (postalCode.isNotEmpty()) {
                if (locationManager.matchesPostalCodeFormat(postalCode)) {
                    val locationData = locationRepository.findByPostalCode(postalCode, radiusKm)
                    if (locationData != null) {
                        locationState.value = LocationViewData(locationData, inEditMode = false)
                        eventRouter.setLocation(locationData.postalCode ?: "", "POSTAL_CODE")
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                // Empty input clears the saved location in both stores and returns to edit mode.
                locationRepository.clearSavedLocation()
                locationManager.clearLocation()
                locationState.value = LocationViewData(null, inEditMode = true)
                true
            }
        }.also {
            // Runs after every outcome, including false, once the IO work has finished.
            if (goBackOnFinish) {
                navigator.goBack()
            }
        }
    }
}
