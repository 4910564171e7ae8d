/*
 * Bundles location, optional aisle, filter and retailer names into one value that is compared
 * field by field.
 */
package app.offers

import app.folder5.AisleData
import app.folder5.LocationData

internal data class OfferFlowInput(
    val location: LocationData,
    val aisle: AisleData?,
    val filter: OfferFilter,
    val retailerNames: List<String>
)
