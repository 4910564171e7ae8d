/*
 * Turns the combined inputs of the retailer list into its view state: retailers whose name
 * contains the query are kept, each is copied and marked selected when its id is among the
 * favorites, and the result is grouped by initial in a sorted map. The favorites-only flag is
 * passed through unchanged and does not filter the list here.
 */
package app.category

import favorites.FavoriteRetailer
import java.util.TreeMap
import retailer.model.RetailerData

/**
 * combine hands the four values to invoke in the order its flows are listed, so the parameter
 * order here must match that order.
 */
@Suppress("UNCHECKED_CAST")
class StoreGroupingFunction(val viewModel: RetailerListViewModel) :
    suspend (List<FavoriteRetailer>, List<RetailerData>, String, Boolean) -> RetailersViewState {

    override suspend fun invoke(
        favorites: List<FavoriteRetailer>,
        storeItems: List<RetailerData>,
        query: String,
        showFav: Boolean,
    ): RetailersViewState {

        // 1. Filter
        val filteredList = storeItems.filter { it.name.contains(query, ignoreCase = true) }

        // 2. Map favorites
        val storeDataList = filteredList.map { retailerData ->
            // A copy per run, so a changed selection gives a state unequal to the last one and the screen shows it.
            val item = retailerData.run { RetailerData(id, name, permaName, logoUrl, transparentLogoUrl, color, category) }
            // Compares each favorite's id with the retailer id's value; one match is enough to
            // select.
            item.selected = favorites.any { it.id == item.id.value }
            item
        }

        // 3. Group
        val groupedStoreMap: Map<Char, List<RetailerData>> =
            storeDataList.groupBy { store ->
                val firstChar = store.name.first().uppercaseChar()
                // Lower-case initials join the upper-case group and all digits share one: a name
                // starting with 3 goes under #, one starting with b under B.
                if (firstChar.isDigit()) '#' else firstChar
            }

        // 4. Sort
        val sortedMap = TreeMap(groupedStoreMap)

        // TreeMap orders keys by char code, so # (35) comes before A (65) and the letters follow
        // alphabetically.
        return RetailersViewState(
            storeList = sortedMap,
            showFavoritesOnly = showFav
        )
    }
}
