package app.dnr

import app.folder5.DefaultFilter
import app.folder5.ShoppingListBase
import nl.alroren.data.greenfield.Offer

data class OfferViewState2(
    val data: Offer?,
    val isLoading: Boolean,
    val snackBarAction: ShoppingListBase? = DefaultFilter,
) {
    /**
     * Prints "ViewState" rather than the class name.
     */
    override fun toString(): String =
        "ViewState(data=$data, isLoading=$isLoading, snackBarAction=$snackBarAction)"
}

/** The offer shown, as the offer page (dnrOfferContent) reads it. */
val OfferViewState2.offer: Offer? get() = data
