/*
 * Groups the aisle, shopping lists, offers with retailer names, current filter and optional
 * category into one value.
 */
package app.offers

import app.folder5.AisleData
import app.model.ShoppingListDetailsData
import retailer.model.CategoryDetailsData

data class ViewStateInput(
    val aisle: AisleData?,
    val lists: List<ShoppingListDetailsData>,
    val offersAndRetailers: OffersAndRetailers,
    val filter: Filter,
    val category: CategoryDetailsData?
)
