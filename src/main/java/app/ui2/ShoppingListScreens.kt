/*
 * Connects the add-offer-to-list sheet to its view model and provides logging helpers for the
 * FIAM.Headless tag. ShoppingListRoute gets AddProductOrOfferViewModel from Koin and collects its
 * publicState. It hands that state, with the view model's list-click and close handlers, to
 * ShoppingListContent, which forwards the done, loading and lists fields to
 * AddToListSheet.AddToListContent.
 */
package app.ui2

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.messages.PrimaryRequest
import app.folder5.OfferId
import nl.alroren.domain.ShoppingListId
import app.folder5.ShoppingList2
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.shoppinglist.AddOfferToListState
import app.shoppinglist.AddProductOrOfferViewModel

object ShoppingListScreens {
    @Composable
    fun ShoppingListContent(
        state: AddOfferToListState,
        onListClicked: (ShoppingListId) -> Unit,
        onClosed: (ShoppingList2) -> Unit
    ) {
        AddToListSheet.AddToListContent(
            done = state.isDone,
            loading = state.isLoading,
            lists = state.lists,
            onListClicked = onListClicked,
            onClosed = onClosed
        )
    }

    @Composable
    fun ShoppingListRoute(
        offerId: OfferId,
        context: PrimaryRequest,
        viewModel: AddProductOrOfferViewModel = koinViewModel<AddProductOrOfferViewModel> {
            // offerId and context are given to Koin as parameters for creating the view model; a
            // caller can pass its own view model instead.
            parametersOf(offerId, context)
        },
    ) {
        // Each new publicState value recomposes the content.
        val state by viewModel.publicState.collectAsState()

        ShoppingListContent(
            state = state,
            onListClicked = viewModel::onListClicked,
            onClosed = viewModel::onClosed
        )
    }

    private const val HEADLESS_TAG = "FIAM.Headless"

    fun debugHeadless(message: String) {
        if (Log.isLoggable(HEADLESS_TAG, Log.DEBUG)) {
            Log.d(HEADLESS_TAG, message)
        }
    }

    fun infoHeadless(message: String) {
        if (Log.isLoggable(HEADLESS_TAG, Log.INFO)) {
            Log.i(HEADLESS_TAG, message)
        }
    }

    fun warnHeadless(message: String) {
        // Unlike the debug and info helpers, warnings are written without an isLoggable check.
        Log.w(HEADLESS_TAG, message)
    }
}
