package app.loyalty.cards

import app.analytics.events.EventRouter
import app.folder5.RetailerId
import app.retailer.RetailerRepository2
import nl.alroren.navigation.routes.Navigator

/** The camera screen: a scanned barcode is stored as the retailer's card, which closes the screen. */
class ScanBarcodeViewModel(
    private val navigator: Navigator,
    prideRelRepository: PrideRelRepository,
    retailerRepository: RetailerRepository2,
    eventRouter: EventRouter,
) : PrideRelViewModel(navigator, prideRelRepository, retailerRepository, eventRouter) {

    /** [barcodeFormat] is the scanner's format number (see app.barcode.formatId). */
    fun onBarcodeScanned(retailerId: RetailerId, cardNumber: String, barcodeFormat: String) =
        saveCard(retailerId, cardNumber, barcodeFormat.toIntOrNull() ?: -1)

    fun onClose() = navigator.goBack()
}
