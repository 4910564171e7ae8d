package app.favorites

import app.barcode.CardType
import app.folder5.RetailerId

data class ApiLoyaltyCard(
    val apiId: String,
    val barcode: String,
    val type: CardType,
    val retailerId: RetailerId?,
    val retailerName: String?,
    val retailerLogo: String?,
    val retailerColor: String?
) {
    /**
     * Creates a key for this card from its barcode, type and retailer name.
     */
    fun toKey(): String = "$barcode:${type.name}:${retailerName}"
}
