/*
 * Holds what the retailer location screen shows: name and logo, a loading flag, the user's postal
 * code and city, and the store list.
 */
package app.category

import java.net.URL
import retailer.model.StoreData

data class RetailerLocationOverviewViewState(
    val retailerName: String?,
    val retailerLogo: URL?,
    val isLoading: Boolean,
    val myPostalCode: String?,
    val myCity: String?,
    val storeList: List<StoreData>,
)
