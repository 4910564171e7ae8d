package app.shoppinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.layout.Callbacks
import ads.AdConfigRepository
import app.folder5.SyncViewState
import app.listcontext.ShoppingListRepository
import app.logging2.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import nl.alroren.api.AuthManager
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.Navigator

/**
 * Shows all shopping lists with their ad config and sync status. State comes from a one-off read,
 * the sync stream and a sync started at creation.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
class ShoppingListsViewModel(
    val listRepository: ShoppingListRepository,
    val appScope: CoroutineScope,
    private val navigator: Navigator,
    private val adConfigRepository: AdConfigRepository,
    private val syncManager: SyncManager,
    private val authManager: AuthManager,
    private val eventRouter: EventRouter,
) : ViewModel(), Callbacks {

    val pendingActionFlow = MutableStateFlow<ActionItem?>(null)

    val errorFlow = MutableStateFlow<Int?>(null)
    val stateFlow = MutableStateFlow(
        ShoppingListsViewState(
            isLoading = true,
            shoppingLists = emptyList(),
            adConfig = null,
            syncViewState = SyncViewState(),
        ),
    )
    val state = stateFlow

    init {

        viewModelScope.launch {
            // Takes only the first emission. An empty flow becomes an empty list, so ad config is
            // still requested. isLoading stays true here.
            val shoppingLists = listRepository.observeShoppingLists().firstOrNull() ?: emptyList()
            stateFlow.value = stateFlow.value.copy(
                shoppingLists = shoppingLists,
                adConfig = adConfigRepository.getAdConfig(shoppingLists.map { it.adConfigData.adConfig }),
            )
        }

        viewModelScope.launch {
            // collectLatest cancels the handling of the previous state, including a pending
            // getAdConfig. Every state first sets SYNCING. Only NoConnection and Synchronised
            // replace it, so the other states leave SYNCING.
            listRepository.synchronizer.syncAllLists().collectLatest {
                stateFlow.value = stateFlow.value.copy(syncViewState = SyncViewState.SYNCING)
                when (it) {

                    ShopListSyncViewState.NotInitialised -> {}
                    is ShopListSyncViewState.SynchronisationStarted -> {}
                    is ShopListSyncViewState.SynchronisationComplete -> {
                        val shoppingLists = it.viewState

                        // This is the only place isLoading is cleared, and only once a sync
                        // completes.
                        stateFlow.value = stateFlow.value.copy(
                            isLoading = false,

                            shoppingLists = shoppingLists,
                            adConfig = adConfigRepository.getAdConfig(shoppingLists.map { shoppingList -> shoppingList.adConfigData.adConfig }),
                        )
                    }

                    ShopListSyncViewState.NoConnection -> {
                        stateFlow.value = stateFlow.value.copy(syncViewState = SyncViewState.NO_CONNECTION)
                    }

                    ShopListSyncViewState.Synchronised -> {
                        stateFlow.value = stateFlow.value.copy(syncViewState = SyncViewState.SYNCED)
                    }

                    ShopListSyncViewState.SynchronisationNeeded -> {
                        stateFlow.value = stateFlow.value.copy(syncViewState = SyncViewState.SYNCING)
                    }
                }
            }
        }

        viewModelScope.launch {
            syncManager.sync()
        }
    }


    override fun start() {
    }

    override fun stop() {
        // Stops the list sync. start does nothing.
        listRepository.synchronizer.stopSync()
    }

    /**
     * Suspends until the list flow emits once, then returns that first name.
     */
    suspend fun getListName(shoppingListId: ShoppingListId): String = listRepository.observeList(shoppingListId).first().name
}
