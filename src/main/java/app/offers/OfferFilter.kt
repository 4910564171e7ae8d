package app.offers

/**
 * The retailer filter of an offer flow: all retailers, or one retailer by name.
 */
sealed interface OfferFilter

data object AllRetailersFilter : OfferFilter

data class RetailerFilter(val retailer: String) : OfferFilter
