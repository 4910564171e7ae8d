package app.loyalty.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.barcode.CardType
import app.barcode.formatId
import app.folder5.RetailerId
import app.location.CardSyncEntry
import app.retailer.RetailerRepository2
import app.loyalty.cards.PrideRelRepository
import app.analytics.events.EventRouter
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Destination
import retailer.model.RetailerData
import nl.alroren.navigation.routes.Navigator

open class PrideRelViewModel(
    private val navigator: Navigator,
    private val prideRelRepository: PrideRelRepository,
    val retailerRepository: RetailerRepository2,
    private val eventRouter: EventRouter
) : ViewModel() {

    /**
     * Returns at once, while the save runs in a coroutine that goes back only after the insert and
     * the event log have both finished.
     */
    fun saveCard(retailerId: RetailerId, cardNumber: String, formatId: Int) {
        viewModelScope.launch {
            // A missing retailer ends the coroutine early, so no card is stored, nothing is
            // logged and the screen stays open.
            val retailer = retailerRepository.fetchRetailer(retailerId, "")
                ?: return@launch

            // Unknown format ids are stored as UNKNOWN
            val cardType = CardType.entries.firstOrNull { it.formatId == formatId } ?: CardType.UNKNOWN
            prideRelRepository.prideRelDao.insertCard(
                CardSyncEntry(
                    retailerName = retailer.name,
                    retailerLogo = retailer.logoUrl?.toString(),
                    retailerColor = retailer.color,
                    retailerId = retailer.id.value,
                    cardNumber = cardNumber,
                    barcodeFormat = cardType.name
                )
            )

            // A retailer with a category is logged by trackingName and category; one without a
            // category counts as a custom card and is logged by its display name.
            val category = retailer.category
            if (category != null) {
                eventRouter.logLoyaltyCardAdded(
                    retailerName = retailer.permaName,
                    retailerCategory = category.name
                )
            } else {
                eventRouter.logLoyaltyCardAdded(customCardName = retailer.name)
            }
            navigator.goBack()
        }
    }

    /** The scanner takes the place of the retailer list, so a saved card leads back to the overview. */
    fun onRetailerClicked(retailer: RetailerData) {
        navigator.goBack()
        navigator.navigateTo(Destination.BarcodeScannerCamera(retailer.id))
    }

    fun onAddManuallyClicked() = navigator.navigateTo(Destination.AddLoyaltyCardManually)
}
