package app.offers

/**
 * The retailer filter of an offer flow: all retailers, or one retailer by name.
 */
internal sealed interface OfferFilter

internal data object AllRetailersFilter : OfferFilter

internal data class RetailerFilter(val retailer: String) : OfferFilter
