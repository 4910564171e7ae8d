package app.category

import java.util.TreeMap

/**
 * The TreeMap keeps keys sorted; each holds a lead retailer and its group.
 */
data class RetailersViewState(
    val retailers: TreeMap<String, Pair<RetailerInfo, MutableList<RetailerInfo>>>,
    val isLoading: Boolean
)
