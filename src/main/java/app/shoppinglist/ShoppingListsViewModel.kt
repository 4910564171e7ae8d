package app.shoppinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.layout.Callbacks
import ads.AdConfigRepository
import app.folder5.SyncViewState
import app.folder5.SyncState
import app.listcontext.ShoppingListRepository
import app.logging2.DismissalRepository as SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import nl.alroren.api.AuthManager
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.Navigator
import analytics.AnalyticsTracker
import ads.TargetedAdConfig
import app.analytics.events.AnalyticsScreen
import app.folder5.AdInfo
import app.folder5.ShoppingList
import app.logging2.Reminder
import nl.alroren.navigation.routes.Destination
import shopping.list.ShoppingListData
import nl.alroren.navigation.scaffold.ActionItem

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
    internal val syncManager: SyncManager,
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
            // Follows the lists, so a list added, renamed or deleted shows at once. isLoading stays
            // true here.
            stateFlow.value = stateFlow.value.copy(adConfig = listsAdConfig())
            listRepository.observeLists().collect { stateFlow.value = stateFlow.value.copy(shoppingLists = it) }
        }

        viewModelScope.launch {
            // Each state is handled to its end, the ad config included, before the next one: the
            // sync reports Synchronised right after the lists. Every state first sets SYNCING. Only
            // NoConnection and Synchronised replace it, so the other states leave SYNCING.
            listRepository.synchronizer.syncAllLists().collect {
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
                            adConfig = listsAdConfig(),
                        )
                    }

                    ShopListSyncViewState.NoConnection -> {
                        stateFlow.value = stateFlow.value.copy(syncViewState = SyncViewState.NO_CONNECTION)
                    }

                    ShopListSyncViewState.Synchronised -> {
                        stateFlow.value = stateFlow.value.copy(syncViewState = SyncViewState.SYNCED.copy(syncDate = syncManager.formatRelativeTime(Reminder.SHOPPING_LISTS)))
                    }

                    ShopListSyncViewState.SynchronisationNeeded -> {
                        stateFlow.value = stateFlow.value.copy(syncViewState = SyncViewState.SYNCING)
                    }
                }
            }
        }

        viewModelScope.launch {
            listRepository.synchronizer.startSync()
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

    /** The ad of the overview: the first slot of the app's ad configuration. */
    private suspend fun listsAdConfig(): TargetedAdConfig? = adConfigRepository.adConfig.first()?.findConfigForSlot(AdInfo.MID1)

    fun onOpenAddListDialog() = navigator.navigateTo(Destination.AddShoppingListDialog)

    fun onListClicked(id: ShoppingListId) = navigator.navigateTo(Destination.ShoppingListDetails(id))

    fun onLoginClicked() = navigator.openInBrowser(authManager.getLoginUri())

    /** Hides the login prompt until the reminder is stale again and clears the sync date. */
    fun onDismissDialogClicked() {
        viewModelScope.launch {
            syncManager.dismiss(Reminder.SHOPPING_LISTS)
            stateFlow.value = stateFlow.value.copy(syncViewState = SyncViewState())
        }
    }

    fun onAdClicked(adId: String?) =
        (eventRouter as? AnalyticsTracker)?.trackAdClicked(AdInfo.MID1, adId.orEmpty(), AnalyticsScreen.ShoppingListOverview)

    fun onAdImpression(adId: String?) =
        (eventRouter as? AnalyticsTracker)?.trackAdImpression(AdInfo.MID1, adId.orEmpty(), AnalyticsScreen.ShoppingListOverview)

    /** An ad that did not fill leaves no empty slot. */
    fun onAdNotFilled() {
        (eventRouter as? AnalyticsTracker)?.trackAdNotFilled(AdInfo.MID1, AnalyticsScreen.ShoppingListOverview)
        stateFlow.value = stateFlow.value.copy(adConfig = null)
    }

    /** The list with [id]; a new list (an id no list has, such as 0) has an empty name. */
    suspend fun getList(id: ShoppingListId): ShoppingList =
        listRepository.observeLists().first().find { it.id == id } ?: ShoppingList(id, "", arrayListOf())

    /** Renames the list with [id], or adds a list with [name] where there is none with that id. */
    fun updateListName(id: ShoppingListId, name: String) {
        appScope.launch {
            val dao = listRepository.shoppingListsDao
            val list = dao.observeLists().first().find { it.id == id.value }
            if (list == null) dao.addList(ShoppingListData(name)) else dao.update(list.copy(name = name, status = SyncState.CHANGED))
        }
    }

    /** Whether another list already has [name]; list names are unique. */
    suspend fun isListNameTaken(name: String): Boolean = listRepository.observeLists().first().any { it.name == name }
}
