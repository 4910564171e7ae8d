package app.aisles

import retailer.model.RetailerData

/**
 * The collector sets isLoading false and hasLoaded true together once offers arrive.
 */
data class RetailerOffersViewData(
    val isLoading: Boolean,
    val retailer: RetailerData, 
    val offers: List<OfferData>,
    val hasLoaded: Boolean,
)
