/*
 * Immutable state holders for the offer screens, changed field by field through copy().
 */
package app.dnr

import app.folder5.NoSnackBarAction
import app.folder5.ShoppingListBase
import nl.alroren.data.greenfield.RetailerContent
import nl.alroren.data.greenfield.OfferBundle

data class OfferViewState(
    val offerBundle: OfferBundle?,
    val isLoading: Boolean,
    val snackBarAction: ShoppingListBase? = NoSnackBarAction,
)

data class ViewState(
    val isLoading: Boolean = false,
    val data: RetailerContent? = null,
    val offerCount: Int? = null,
    val weekNumber: Int? = null,
    val enableWeekfilter: Boolean = false,
    val aisleSelectedString: String? = null,
    val plusCounter: Int = 0,
    val retailerName: String? = null,
    val filteredDate: String? = null,
    val isError: Boolean = false
)
