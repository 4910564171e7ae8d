package app.shoppinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.listcontext.ShoppingListRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Navigator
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
            listRepository.observeShoppingLists().collect { allLists ->
                val lists = ShoppingListsDb(allLists).ownerLists()
                stateFlow.value = stateFlow.value.copy(lists = lists)
            }
        }
    }
}
