/*
 * Holds optional analytics labels for a loyalty card; every field defaults to null.
 */
package app.loyalty.cards

data class LoyaltyCardEventData(
    val retailerName: String? = null,
    val retailerCategory: String? = null,
    val customCardName: String? = null
)
