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
)
