/*
 * Backs a screen listing a retailer's stores: the view state starts as loading with no stores,
 * then one collection over the merged retailer and location streams fills it in as either source
 * emits. Closing goes back, and a store opens in a maps app.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.folder5.LocationData
import app.folder5.RetailerId
import app.location.LocationRepository
import app.retailer.RetailerRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Navigator
import retailer.model.RetailerStoresData
import retailer.model.StoreData

class RetailerLocationOverviewViewModel(
    val retailerId: RetailerId,
    private val retailersRepository: RetailerRepository2,
    private val locationRepository: LocationRepository,
    private val navigator: Navigator,
) : ViewModel() {

    val viewState = MutableStateFlow(RetailerLocationOverviewViewState(null, null, true, null, null, emptyList()))
    /**
     * The same flow as viewState, exposed read-only.
     */
    val state: StateFlow<RetailerLocationOverviewViewState> = viewState

    init {
        viewModelScope.launch {
            // Both streams are collected at once; each update copies the current value, so fields
            // set by the other stream survive whatever order they arrive in, and values of other
            // types change nothing.
            merge(retailersRepository.get(retailerId)
            ,locationRepository.myLocationFlow()) .collect {
                // The retailer's page ends the loading; the location fills in the user's place.
                when (it) {
                    is RetailerStoresData -> viewState.value = viewState.value.copy(retailerName = it.name, retailerLogo = it.logoUrl, isLoading = false, storeList = it.stores)
                    is LocationData -> viewState.value = viewState.value.copy(myPostalCode = it.postalCode, myCity = it.city)
                }
            }
        }

    }

    fun onClose() = navigator.goBack()

    /** Opens the store in a maps app; a store without coordinates has no place to show. */
    fun onOpenStore(store: StoreData) {
        val latitude = store.latitude ?: return
        val longitude = store.longitude ?: return
        // The label puts the address on one line and the postal code and city, comma-separated, on
        // the next.
        navigator.openMaps(latitude, longitude, store.name, "${store.address}\n${store.postalCode}, ${store.city}")
    }
}
