/*
 * AddToListScreen gets an AddProductToListViewModel for the current view model store owner,
 * passing the product text as its parameter. It collects the view model's state and hands it to
 * ShoppingListContent, which forwards the loading and done flags, the lists and the view model's
 * callbacks to ShoppingListSheet. Describable builds toString from describe().
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.shoppinglist.AddProductToListState
import app.shoppinglist.AddProductToListViewModel
import nl.alroren.domain.ShoppingListId
import app.folder5.ShoppingList2
import org.koin.core.parameter.parametersOf

abstract class Describable {
    // Always 2, so toString delegates to describe()
    @JvmField
    val kind: Int = 2

    override fun toString(): String = when (kind) {
        2 -> describe()
        else -> super.toString()
    }

    abstract fun describe(): String
}

@Composable
fun AddToListScreen(
    text: String,
    // Resolved from the current scope with [text] as its parameter
    vm: AddProductToListViewModel = run {
        // checkNotNull throws IllegalStateException when no owner is provided in the composition.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        gk.na_2.b(
            AddProductToListViewModel::class,
            viewModelStoreOwner.viewModelStore,
            gk.ma_2.b(viewModelStoreOwner),
            w70.c_2.b(),
            { parametersOf(text) }
        )
    }
) {
    // Reading the collected state here recomposes the screen each time the view model emits a new
    // state.
    val state = vm.state.collectAsState().value

    ShoppingListContent(
        state = state,
        onListClicked = vm::onListClicked,
        onClosed = vm::onClosed
    )
}

@Composable
fun ShoppingListContent(
    state: AddProductToListState,
    onListClicked: (ShoppingListId) -> Unit,
    onClosed: (ShoppingList2) -> Unit
) {
    ShoppingListSheet(
        closed = state.isDone,
        isLoading = state.isLoading,
        shoppingLists = state.lists,
        onListClicked = { onListClicked(it) },
        onClosed = onClosed
    )
}
