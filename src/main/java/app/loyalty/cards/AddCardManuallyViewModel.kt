package app.loyalty.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.folder5.RetailerId
import app.retailer.RetailerRepository2
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import retailer.model.RetailerData

/** The sheet where the user types the store of a card: a known store is scanned for next. */
class AddCardManuallyViewModel(
    private val retailerRepository: RetailerRepository2,
    private val navigator: Navigator,
) : ViewModel() {

    private var retailers = emptyList<RetailerData>()

    init {
        viewModelScope.launch { retailers = retailerRepository.fetchRetailers() }
    }

    private fun retailerNamed(name: String) = retailers.firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }

    fun doesRetailerExist(name: String): Boolean = retailerNamed(name) != null

    /** The sheet and the store list close and the scanner opens for the named store, so a saved card leads back to the overview. */
    fun onSaveClicked(name: String) {
        val retailer = retailerNamed(name) ?: return
        navigator.goBack()
        navigator.goBack()
        navigator.navigateTo(Destination.BarcodeScannerCamera(retailer.id))
    }

    fun onClosed() = navigator.goBack()
}
