package app.shoppinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.listcontext.ShoppingListRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Navigator
import app.folder5.Added
import app.folder5.NewShoppingItem
import app.folder5.ShoppingList2
import app.folder5.ShoppingListParser
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.scaffold.AppUiController

class AddProductToListViewModel(
    private val navigator: Navigator,
    private val text: String,
    val listRepository: ShoppingListRepository,
    private val eventRouter: EventRouter,
    private val uiController: AppUiController,
    private val appScope: CoroutineScope,
) : ViewModel() {
    val isLoadingFlow = MutableStateFlow(false)
    val stateFlow = MutableStateFlow(
        AddProductToListState(
            lists = emptyList(),
            isLoading = true,
            isDone = null,
        ),
    )
    val state = stateFlow

    init {
        viewModelScope.launch {

            // Collects for the view model's life. Each emission replaces only lists, with the
            // owner subset. Other fields keep their values.
            listRepository.observeLists().collect { allLists ->
                val lists = ShoppingListsDb(allLists).ownerLists()
                stateFlow.value = stateFlow.value.copy(lists = lists)
            }
        }
    }

    /**
     * Puts the text on the tapped list, in the app's scope so that closing the sheet does not stop
     * it; the sheet then closes with the Added result.
     */
    fun onListClicked(listId: ShoppingListId) {
        appScope.launch {
            listRepository.addItem(listId, NewShoppingItem(text))
            stateFlow.value = stateFlow.value.copy(isDone = Added(listId, text))
        }
    }

    /** Tells the screen below what was added, then closes the sheet. */
    fun onClosed(action: ShoppingList2) {
        navigator.sendMessage(MessageKeys.AddToListResult.key, ShoppingListParser.format(action))
        navigator.goBack()
    }
}
