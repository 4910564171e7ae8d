/*
 * Loyalty card record; only card number and barcode format are never null.
 */
package app.folder5

data class LoyaltyCard(
    val id: Int,
    val retailerName: String?,
    val retailerLogo: String?,
    val retailerColor: String?,
    val retailerId: String?,
    val cardNumber: String,
    val barcodeFormat: String
)
