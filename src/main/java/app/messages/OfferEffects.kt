package app.messages

import app.folder5.SnackBarAction
import nl.alroren.domain.ShoppingListId

/**
 * The snackbar an offer screen still has to show, taken from the app's snackbar action: the offer
 * ([offerId]) went onto [listId], came off it, or the action failed.
 */
sealed class OfferEffect

data class OfferAddedEffect(val offerId: String, val listId: ShoppingListId) : OfferEffect()

data class OfferRemovedEffect(val offerId: String, val listId: ShoppingListId) : OfferEffect()

data class OfferErrorEffect(val offerId: String) : OfferEffect()

/** The folder context of an offer: it was opened from a folder page, so the screen offers the way back. */
typealias ContentComponents = PrimaryRequest

/** The effect of [action] for the offer [offerId], or null when nothing is to be shown. */
internal fun pendingEffectOf(action: Any?, offerId: String): OfferEffect? = when (action) {
    is SnackBarAction.AddedToList -> OfferAddedEffect(offerId, action.listId)
    is SnackBarAction.RemovedFromList -> OfferRemovedEffect(offerId, action.listId)
    is SnackBarAction.Failed -> OfferErrorEffect(offerId)
    else -> null
}
