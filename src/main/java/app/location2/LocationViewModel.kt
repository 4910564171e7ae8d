package app.location2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.categories.PostalCodeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.navigation.routes.Navigator
import repository.LocationRepository

class LocationViewModel(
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
            // Runs after a successful outcome, once the IO work has finished.
            if (it && goBackOnFinish) {
                navigator.goBack()
            }
        }
    }

    /** The radius picked on the screen, kept for the next save; null until the user picks one. */
    private var chosenRadius: Int? = null

    /** The radius a save uses: the picked one, else the saved location's, else 2000. */
    private val radius: Int get() = chosenRadius ?: locationState.value.location?.radius ?: 2000

    fun onBackClicked() {
        navigator.goBack()
    }

    /** Keeps the picked radius; a saved location is saved again with it. */
    fun onDistancePreferenceChanged(radius: Int) {
        chosenRadius = radius
        val postalCode = locationState.value.location?.postalCode ?: return
        viewModelScope.launch { locationRepository.findByPostalCode(postalCode, radius) }
    }

    fun checkPostalCode(postalCode: String): Boolean = locationManager.matchesPostalCodeFormat(postalCode)

    /** Shows the postal code field again over the saved location. */
    fun onEditLocation() {
        locationState.value = locationState.value.copy(inEditMode = true)
    }

    /** Saves the entered postal code with the picked radius; false when it is not found. */
    suspend fun onSaveButtonClicked(postalCode: String): Boolean = lookupPostalCode(postalCode, radius)

    /**
     * With the permission granted, looks up the postal code at the device's last known position and
     * saves it. Without it, or without a known position, nothing changes.
     */
    fun onLocateClicked(granted: Boolean, client: FusedLocationProviderClient) {
        if (!granted) return
        viewModelScope.launch {
            val position = runCatching { client.lastLocation.await() }.getOrNull() ?: return@launch
            fetchGpsLocation(this@LocationViewModel, position.latitude, position.longitude, radius)
            if (goBackOnFinish) {
                navigator.goBack()
            }
        }
    }
}
