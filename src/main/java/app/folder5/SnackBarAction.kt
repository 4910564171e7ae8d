package app.folder5

import nl.alroren.domain.ShoppingListId

/**
 * What the app's snackbar is asked to tell after an action: nothing ([None]), that an offer went
 * onto a list or came off it, or that the action failed.
 */
sealed interface SnackBarAction : StatusMessage {
    data object None : SnackBarAction

    data class AddedToList(val listId: ShoppingListId) : SnackBarAction

    data class RemovedFromList(val listId: ShoppingListId) : SnackBarAction

    data object Failed : SnackBarAction
}
