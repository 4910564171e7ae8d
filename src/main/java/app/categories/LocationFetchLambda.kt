package app.categories

import app.folder5.LocationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import location.LocationRepository

/**
 * Looks up the postal code for the given coordinates and publishes it to [result].
 */
class LocationFetchLambda(
    private val result: MutableStateFlow<String?>,
    private val owner: PostalCodeRepository,
    private val latitude: Double,
    private val longitude: Double,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val location: LocationData? = owner.locationRepository.fetchByCoordinates(latitude, longitude, 2000)
        // A null lookup result publishes null and replaces any earlier postal code, so collectors
        // never keep a stale value.
        result.value = location?.postalCode
    }
}
