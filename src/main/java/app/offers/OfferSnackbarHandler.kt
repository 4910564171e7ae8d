package app.offers

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.folder5.Added
import app.folder5.Deleted
import app.folder5.ShoppingListBase
import kotlinx.coroutines.CoroutineScope
import nl.alroren.domain.ShoppingListId

/**
 * The offer screens' list snack bar (offerSnackBar of app/category2/OfferScreensKt), the effect it launches per
 * add-to-list result: the readable form of the merged coroutine the decompiled screen names SearchSessionHandler
 * (the kept-out app/offers/SearchSessionHandler.kt holds other bodies). An offer put on a list shows
 * [addedToListText] with [viewText], which opens the list; one taken off shows [removedFromListText] with
 * [restoreText], which puts it back (its reference, its product id, the list). Other results show nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun SearchSessionHandler(
    shoppingList: ShoppingListBase?,
    snackBarHostState: SnackbarHostState,
    addedToListText: String,
    viewText: String,
    onViewList: ((ShoppingListId) -> Unit)?,
    removedFromListText: String,
    restoreText: String,
    onRestore: ((String, String, ShoppingListId) -> Unit)?,
    continuation: Any?,
): suspend CoroutineScope.() -> Unit = {
    when (shoppingList) {
        is Added -> if (snackBarHostState.showSnackbar(addedToListText, viewText) == SnackbarResult.ActionPerformed) onViewList?.invoke(shoppingList.id)
        is Deleted -> if (snackBarHostState.showSnackbar(removedFromListText, restoreText) == SnackbarResult.ActionPerformed) {
            onRestore?.invoke(shoppingList.title.orEmpty(), shoppingList.subtitle.orEmpty(), shoppingList.id)
        }
        else -> Unit
    }
}
