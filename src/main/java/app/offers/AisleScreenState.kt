package app.offers

import app.folder5.AisleData
import app.folder5.LocationData
import app.itemlist.ItemList
import retailer.model.RetailerData

/** The all-retailers filter of the aisle search: AllRetailersFilter. */
typealias AllFilter = AllRetailersFilter

/**
 * What the aisle search loads offers for: the location, the aisle (none for all aisles), the
 * retailer filter and the retailers to choose from; [offers] stays null until they are loaded.
 */
data class AisleScreenState(
    val location: LocationData? = null,
    val aisle: AisleData? = null,
    val filter: OfferFilter = AllRetailersFilter,
    val retailers: List<RetailerData> = emptyList(),
    val offers: ItemList? = null,
)
