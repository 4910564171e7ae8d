package app.categories

import android.annotation.SuppressLint
import android.location.Location
import app.analytics.events.EventRouter
import app.config2.Logger2
import app.folder5.LocationData
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationRepository

class PostalCodeRepository(
    private val coroutineScope: CoroutineScope,
    val locationRepository: LocationRepository,
    val eventRouter: EventRouter,
    private val exceptionLogger: Logger2,
) : LocationSaver {

    private val _postalCode = MutableStateFlow<String?>(null)
    val postalCode: StateFlow<String?> = _postalCode

    /** A postal code entered on a screen and not yet taken over by the location, as [postalCode]. */
    val pendingLocation: StateFlow<String?> get() = postalCode

    /**
     * Validates if a string matches the postal code format (four digits not starting
     * with 0, an optional space, then two letters).
     * @param postalCode The postal code string to validate
     * @return true if valid, false otherwise
     */
    fun isValidPostalCode(postalCode: String): Boolean =
        matchesPostalCodeFormat(postalCode)

    /**
     * Input is trimmed first, so " 1234 AB " and "1234ab" pass, while "0123AB" and "1234  AB"
     * fail.
     */
    fun matchesPostalCodeFormat(postalCode: String): Boolean =
        postalCode.trim().matches(Regex("^[1-9]\\d{3}\\s?[a-zA-Z]{2}$"))

    /**
     * Fetches the last known location and stores the postal code found for it.
     * @param locationProvider The location client used to fetch location data.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(locationProvider: FusedLocationProviderClient) {
        // Cleared before the lookup so collectors don't see the previous code while it runs; it
        // stays null if no location is found.
        _postalCode.value = null

        val locationReceiver: (Location?) -> Unit = this::saveLocationPostalCode
        val errorHandler: (Exception) -> Unit = { exceptionLogger.logError(it, "Error getting coordinates") }

        locationProvider.lastLocation
            .addOnSuccessListener { locationReceiver(it) }
            .addOnFailureListener { errorHandler.invoke(it) }
    }

    private fun saveLocationPostalCode(location: Location?) {
        // lastLocation can succeed with null, and the postal code then stays null.
        if (location != null) {
            coroutineScope.launch(
                block = LocationFetchLambda(_postalCode, this, location.latitude, location.longitude)
            )
        }
    }

    /**
     * Template method that encapsulates common location saving logic.
     *
     * @param locationValue String representation of the location (postal code)
     * @param clearLocation Function to clear the current location value
     * @param fetchLocation Function to fetch and save the location for a value and a limit
     * @return Boolean indicating success or failure of the operation
     */
    private suspend fun saveLocation(
        locationValue: String,
        clearLocation: suspend () -> Unit,
        fetchLocation: suspend (String, Int) -> LocationData?,
    ): Boolean {
        return try {
            withContext(Dispatchers.IO) {
                when {
                    // Only the exact empty string clears. Whitespace-only input is trimmed to
                    // empty, fails the format check and returns false.
                    locationValue.isEmpty() -> clearLocation().let { true }
                    !matchesPostalCodeFormat(locationValue) -> false
                    else -> fetchLocation(locationValue, 2000).let { location ->
                        location != null
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception from clearing or fetching is logged and reported as false instead of
            // propagating.
            exceptionLogger.logError(e, "Failed to save location")
            false
        }
    }

    override suspend fun savePostalCode(postalCode: String): Boolean =
        saveLocation(
            postalCode,
            clearLocation = locationRepository::clear,
        ) { pc, radius ->
            eventRouter.setLocation(pc, "POSTAL_CODE")
            locationRepository.fetchByPostalCode(pc, radius)
        }

    /**
     * Resets only the published value; the location stored in locationRepository is left as is.
     */
    fun clearLocation() {
        _postalCode.value = null
    }
}
