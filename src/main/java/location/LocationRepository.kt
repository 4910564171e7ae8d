package location

import app.config2.AsyncStore
import app.folder5.LocationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.alroren.api.AlrorenApi
import nl.alroren.api.ApiResult
import nl.alroren.api.CoordinatesSearchQuery
import nl.alroren.api.PostalCodeSearchQuery

/**
 * The location the user chose (a postal code with its coordinates, city and radius). It is kept
 * in the key-value store, published as [location], and looked up through the API by postal code
 * or by coordinates.
 */
class LocationRepository(
    private val api: AlrorenApi,
    private val store: AsyncStore,
    appScope: CoroutineScope,
) {

    private val _location = MutableStateFlow(LocationData(null, null, null, null, null))

    /** The saved location; all fields are null while none is saved. */
    val location: StateFlow<LocationData> = _location
    val currentLocation: StateFlow<LocationData> get() = location
    val locationFlow: StateFlow<LocationData> get() = location
    val activeLocation: StateFlow<LocationData> get() = location
    val visibleToFolder: StateFlow<LocationData> get() = location

    /** The postal code that was saved before the current one. */
    var previousPostalCode: String? = null
        private set

    init {
        appScope.launch { refresh() }
    }

    fun myLocationFlow(): Flow<LocationData> = location

    /** Reloads the saved location from the store. */
    suspend fun refresh() {
        _location.value = LocationData(
            store.writeValue(KEY_LATITUDE),
            store.writeValue(KEY_LONGITUDE),
            store.loadString(KEY_POSTAL_CODE),
            store.loadString(KEY_CITY),
            store.readValue(KEY_RADIUS),
        )
    }

    /** Looks up the coordinates of [postalCode] and saves the result; null when none is found. */
    suspend fun fetchByPostalCode(postalCode: String, radius: Int): LocationData? {
        val code = postalCode.trim().replace(" ", "").uppercase()
        val found = (api.query(CoordinatesSearchQuery(code)) as? ApiResult.Success)?.data?.postalCode
            ?: return null
        return saveLocation(LocationData(found.lat, found.long, code, found.city, radius))
    }

    suspend fun findByPostalCode(postalCode: String, radius: Int): LocationData? =
        fetchByPostalCode(postalCode, radius)

    /** Looks up the postal code at the given coordinates and saves the result; null when none is found. */
    suspend fun fetchByCoordinates(latitude: Double, longitude: Double, radius: Int): LocationData? {
        val found = (api.query(PostalCodeSearchQuery(latitude, longitude)) as? ApiResult.Success)?.data?.postalCodeSearch
            ?: return null
        return saveLocation(LocationData(latitude, longitude, found.postalCode, found.city, radius))
    }

    suspend fun findByCoordinates(latitude: Double, longitude: Double, radius: Int): LocationData? =
        fetchByCoordinates(latitude, longitude, radius)

    /** Saves the location of postal code [name] with a radius of [meters]. */
    suspend fun save(name: String, meters: Int) {
        fetchByPostalCode(name, meters)
    }

    private suspend fun saveLocation(data: LocationData): LocationData {
        store.edit {
            putDouble(KEY_LATITUDE, data.latitude ?: 0.0)
            putDouble(KEY_LONGITUDE, data.longitude ?: 0.0)
            putString(KEY_POSTAL_CODE, data.postalCode ?: "")
            putString(KEY_CITY, data.city ?: "")
            putInt(data.radius ?: 0, KEY_RADIUS)
        }
        previousPostalCode = _location.value.postalCode
        _location.value = data
        return data
    }

    /** Forgets the saved location. */
    suspend fun removeLocation() {
        store.edit {
            remove(KEY_LATITUDE)
            remove(KEY_LONGITUDE)
            remove(KEY_POSTAL_CODE)
            remove(KEY_CITY)
            remove(KEY_RADIUS)
        }
        previousPostalCode = _location.value.postalCode
        _location.value = LocationData(null, null, null, null, null)
    }

    suspend fun clear() = removeLocation()

    suspend fun clearSavedLocation() = removeLocation()

    private companion object {
        const val KEY_LATITUDE = "location_latitude"
        const val KEY_LONGITUDE = "location_longitude"
        const val KEY_POSTAL_CODE = "location_postal_code"
        const val KEY_CITY = "location_city"
        const val KEY_RADIUS = "location_radius"
    }
}
