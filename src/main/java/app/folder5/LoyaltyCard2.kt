package app.folder5

/**
 * A stored loyalty card as the screens and the barcode widget show it. barcodeFormat holds the
 * name of an app.barcode.CardType constant.
 */
data class LoyaltyCard2(
    val loyaltyCardId: Int,
    val name: String,
    val retailerName: String?,
    val retailerId: RetailerId,
    val retailerColor: String?,
    val logoUrl: String?,
    val cardNumber: String,
    val barcodeFormat: String
) {
    /** A card as the legacy migration reads it: the retailer's name names the card; no retailer id gives an empty one. */
    constructor(loyaltyCardId: Int, retailerName: String?, logoUrl: String?, retailerColor: String?, retailerId: String?, cardNumber: String, barcodeFormat: String) :
        this(loyaltyCardId, retailerName ?: retailerId.orEmpty(), retailerName, RetailerId(retailerId.orEmpty()), retailerColor, logoUrl, cardNumber, barcodeFormat)
}
