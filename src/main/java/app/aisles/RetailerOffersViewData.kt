/*
 * One retailer's offers on screen, with separate in-progress and loaded flags.
 */
package app.aisles

import app.folder5.BaseOffer
import retailer.model.RetailerData

data class RetailerOffersViewData(
    val isLoading: Boolean,
    val retailer: RetailerData, 
    val offers: List<BaseOffer>,
    val hasLoaded: Boolean,
)
