package app.dnr

import app.folder5.NoSnackBarAction
import app.folder5.ShoppingListBase
import nl.alroren.data.greenfield.OfferBundle

/**
 * By default snackBarAction is NoSnackBarAction rather than null.
 */
internal data class ViewState(
    val data: OfferBundle?,
    val isLoading: Boolean,
    val snackBarAction: ShoppingListBase? = NoSnackBarAction,
)
