/*
 * Page state whose fields all have defaults, so MetaInfo() reads as loaded and empty, with
 * DefaultFilter.instance as the snack-bar action.
 */
package app.dnr

import app.folder5.DefaultFilter
import app.folder5.ShoppingListBase
import nl.alroren.navigation.loading.LoadState

data class MetaInfo(
    val retailerName: String? = null,
    val categoryName: String? = null,
    val weekData: String? = null,
    val offerCount: Int? = null,
    val enableWeekfilter: Boolean = false,
    val generalState: LoadState<Unit> = LoadState.Loaded(Unit),
    val snackBarAction: ShoppingListBase? = DefaultFilter.instance,
)
