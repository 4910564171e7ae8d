package app.category

import java.util.TreeMap
import retailer.model.RetailerData

/**
 * The TreeMap keeps keys sorted; each holds the retailers under one first letter.
 */
data class RetailersViewState(
    val storeList: TreeMap<Char, List<RetailerData>>,
    val showFavoritesOnly: Boolean
)
