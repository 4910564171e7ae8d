/*
 * Applies each value from a flow to a target object, with the integer kind choosing how target is
 * cast and what is done with the value. Every branch casts value and target to fixed types, so
 * pairing a kind with the wrong target or flow throws ClassCastException from emit, which ends the
 * collect call. Several kinds hand off to helper methods for folder ad slots, shopping-list
 * membership flags, API config and folder lists. These helpers cast target themselves, so each
 * works only under the kind that calls it. DarkModeHolder collects its own state flow with kind 0.
 */
package app.callbacks2

import ads.AdScreen
import ads.AdSlot
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.folders2.CategoriesState
import categories.CategoriesViewModel
import config.ApiConfigState
import config.ApiConfigViewModel
import config.DarkMode
import app.datastore.DataStoreHost
import datastore.LoadingStatus
import experiments.Experiment
import app.featureflags.Variant
import folderlist.FolderList
import app.folder4.FolderDetailViewModel
import folders.FolderOverviewViewModel
import app.folder4.NearbyFoldersViewModel
import app.checkout.Confirmation
import giveaway.GiveawayButtonViewModel
import app.checkout.GiveawayRepository
import giveaway.Idle
import app.checkout.ItemModel
import app.checkout.SignUp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.location2.LocationViewModel
import model.AdPosition
import app.folder5.ShoppingList
import model.UserLocation
import nl.alroren.api.greenfield.UrlConfig
import app.core.OneSignalManager
import app.offers.FolderSearchViewModel
import search.SearchQueryViewModel
import app.coroutine.SwitchLambda
import app.shoppinglist.AddOfferToListState
import shoppinglist.AddOfferToListViewModel
import app.shoppinglist.AddProductToListState
import app.shoppinglist.AddProductToListViewModel
import shoppinglist.ShoppingListPickerViewModel
import app.shoppinglist.ShoppingListWithOnTheListFlag
import app.shoppinglist.WidgetTaskSuspendLambda
import app.listcontext.ShoppingListRepository
import storage.ConfigAsyncStore
import tracking.trackEvent
import util.FolderFilters
import app.dnr.DnrScreenState
import app.dnr.DnrViewModel
import app.dnr.WeekFilterViewModel
import weeks.Week
import androidx.compose.ui.geometry.Rect

/**
 * Collector shared by several flows; [kind] selects how an emitted value is applied to [target].
 */
class RoutingCollector(
    val target: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Replaces adSlots with five slots, MID1 to MID5, whose third arguments are fixed at 6, 24,
     * 42, 60 and 78, steps of 18.
     */
    suspend fun updateAdSlots(pageId: String) {
        val viewModel = target as FolderDetailViewModel
        // When no page has the id, page is null and adUnitFor receives null for every slot.
        val page = viewModel.pages.firstOrNull { it.id == pageId }
        val adConfig = viewModel.adConfigRepository.getConfig(AdScreen.FOLDER_VIEWER)
        val adSlots = viewModel.adSlots
        adSlots.value = listOf(
            AdSlot(AdPosition.MID1, FolderDetailViewModel.adUnitFor(adConfig, AdPosition.MID1, page), 6),
            AdSlot(AdPosition.MID2, FolderDetailViewModel.adUnitFor(adConfig, AdPosition.MID2, page), 24),
            AdSlot(AdPosition.MID3, FolderDetailViewModel.adUnitFor(adConfig, AdPosition.MID3, page), 42),
            AdSlot(AdPosition.MID4, FolderDetailViewModel.adUnitFor(adConfig, AdPosition.MID4, page), 60),
            AdSlot(AdPosition.MID5, FolderDetailViewModel.adUnitFor(adConfig, AdPosition.MID5, page), 78),
        )
    }

    /**
     * Kind 22 flags each list by whether it holds the view model's offer. Any other kind, in
     * practice 23, flags each list by the product name and also sets isOnAnyList. Every element
     * must be a ShoppingList.
     */
    suspend fun updateShoppingLists(lists: List<*>) {
        when (kind) {
            22 -> {
                val viewModel = target as AddOfferToListViewModel
                val result = lists.map {
                    val list = it as ShoppingList
                    ShoppingListWithOnTheListFlag(
                        list,
                        viewModel.repository.containsOffer(list.id, viewModel.offer),
                    )
                }
                viewModel.state.value = AddOfferToListState(result, false, null)
            }
            else -> {
                val viewModel = target as AddProductToListViewModel
                val isOnAnyList = viewModel.isOnAnyList
                // any stops at the first list holding the product and gives false for an empty
                // list; the map below queries the repository again for every list.
                isOnAnyList.value = lists.any {
                    viewModel.repository.containsProduct(viewModel.productName, (it as ShoppingList).id)
                }
                val result = lists.map {
                    val list = it as ShoppingList
                    ShoppingListWithOnTheListFlag(
                        list,
                        viewModel.repository.containsProduct(viewModel.productName, list.id),
                    )
                }
                viewModel.state.value = AddProductToListState(result, false, null)
            }
        }
    }

    suspend fun updateApiConfig(config: UrlConfig) {
        val viewModel = target as ApiConfigViewModel
        val state = viewModel.state
        val apiBase = config.apiBase
        // A null variant is stored as code "0".
        val variant = viewModel.featureFlags.resolve(Experiment.TEST_GROUP) as Variant?
        state.value = ApiConfigState(apiBase, variant?.code ?: "0")
    }

    suspend fun updateFolders(location: UserLocation) {
        val viewModel = target as FolderOverviewViewModel
        val folders = viewModel.folders
        // The request uses the emitted location's postal code, but the filter below uses the
        // location provider's current postal code, which can differ.
        val result = viewModel.folderRepository.api.getFolders(viewModel.settings.country, location.postalCode)
        folders.value = result.filter {
            FolderFilters.matches(it, viewModel.locationProvider.location.value.postalCode)
        }
        // Reached only when getFolders returns; if it throws, isLoading keeps its old value.
        viewModel.isLoading = false
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A true value is ignored. False stops every timer in activeJobs, then in
                // pendingJobs, and only then empties both maps, so no timer is removed without
                // being stopped.
                if (value as Boolean) return
                val holder = target as DarkModeHolder
                for (job in holder.activeJobs.values) job.stop()
                for (job in holder.pendingJobs.values) job.stop()
                holder.pendingJobs.clear()
                holder.activeJobs.clear()
            }
            1 -> {
                // As in kind 0, only a false value stops the timers.
                if (value as Boolean) return
                (target as ImpressionTrackerBase).impressionTimers.stop()
            }
            2 -> {
                // False stops each tracker before the map is cleared.
                if (value as Boolean) return
                val holder = target as OfferImpressionTracker
                for (timer in holder.trackers.values) timer.stop()
                holder.trackers.clear()
            }
            3 -> {
                val pinned = value as DarkMode
                y80.a_2.a.o("--- setting dark mode to $pinned")
                val store = target as ConfigAsyncStore
                // The DarkMode value is wrapped in SwitchLambda with kind 1 and run against the
                // store.
                store.runWith(SwitchLambda(pinned, 1))
            }
            4 -> {
                val isDark = value as Boolean
                // The tag holds the text "true" or "false".
                val tag = isDark.toString()
                (target as OneSignalManager).setTag("is_in_dark_mode", tag)
            }
            5 -> {
                val store = target as DataStoreHost
                // The emitted value is ignored; ensure(true) is skipped while the store's status
                // is already a LoadingStatus.
                if (store.status.value() !is LoadingStatus) {
                    store.ensure(true)
                }
            }
            6 -> {
                val stale = value as Boolean
                // Only a true value with a non-null target has any effect.
                if (stale) {
                    val listener = target as m4.a3_2?
                    if (listener != null) {
                        (listener as m4.y1_2).a()
                    }
                }
            }
            7 -> {
                // Each value is forwarded unchanged to the function held as target.
                val flag = value as Boolean
                (target as (Boolean) -> Unit).invoke(flag)
            }
            8 -> {
                // The triple carries the folder list, the show-nearest flag and the postal code,
                // and all three are written to state in one assignment.
                val triple = value as sx.y_2
                val folders = triple.a as FolderList
                val showNearest = triple.b as Boolean
                val postalCode = triple.c as String
                val state = (target as FolderSearchViewModel).state
                state.value = state.value.copy(postalCode = postalCode, folders = folders, showNearest = showNearest)
            }
            9 -> {
                val query = value as String
                val hostVm = target as SearchQueryViewModel
                // Each query is tracked as a USER_SEARCH_QUERY event with the query under
                // SEARCH_STRING; eventRouter must be an AnalyticsTracker.
                val tracker = hostVm.eventRouter as AnalyticsTracker
                val source = hostVm.source
                trackEvent(tracker, source, mapOf(AnalyticsParam.SEARCH_STRING to query), AnalyticsEvent.USER_SEARCH_QUERY)
            }
            10 -> updateAdSlots(value as String)
            11 -> {
                val location = value as UserLocation
                val hostVm = target as NearbyFoldersViewModel
                // A location without a radius sets 2000.
                hostVm.radius.value = location.radius ?: 2000
            }
            // Copies each value into the state flow held as target.
            12 -> {
                (target as MutableStateFlow<Any?>).value = value
            }
            13 -> updateFolders(value as UserLocation)
            14 -> {
                val owner = target as i2.n_2
                // The emitted value is ignored, and nothing runs below API level 34.
                if (Build.VERSION.SDK_INT >= 34) {
                    i2.d_2.b(owner.m(), owner.a as View)
                }
            }
            15 -> {
                val state = value as ItemModel
                // % keeps the sign of hashCode, so id lies between -999 and 999; for example,
                // 123456 gives 456 and -123456 gives -456.
                val id = (target as GiveawayRepository).hashCode() % 1000
                y80.a_2.a.k("[$id] button state changed to $state")
            }
            16 -> {
                val state = value as ItemModel
                val hostVm = target as GiveawayButtonViewModel
                // Enabled maps to SignUp and Navigation2 maps to Confirmation, both carrying the
                // item's config; every other state maps to Idle.
                hostVm.state.value =
                    when (state) {
                        is ItemModel.Enabled ->
                            SignUp(state.config)
                        is ItemModel.Navigation2 ->
                            Confirmation(state.config)
                        else -> Idle
                    }
            }
            17 -> updateApiConfig(value as UrlConfig)
            // Every emitted value is appended to the collection held as target.
            18 -> {
                (target as MutableCollection<Any?>).add(value)
            }
            19 -> {
                val next = value as Rect
                val store = target as jw.b_2
                // Rect compares by value, so an equal rectangle changes nothing and a() is not
                // called.
                if (store.c != next) {
                    store.c = next
                    store.a()
                }
            }
            20 -> {
                val inner = value as UserLocation
                val hostVm = target as LocationViewModel
                val current = hostVm.locationState.value
                // Only the location field is replaced; the rest of the location state is kept.
                hostVm.locationState.value = current.copy(location = inner)
            }
            21 -> {
                // The number is converted to Float before it is passed on.
                val flow = value as Number
                ((target as m4.r2_2).a as x2.y2_2).g(flow.toFloat())
            }
            22 -> updateShoppingLists(value as List<*>)
            23 -> updateShoppingLists(value as List<*>)
            24 -> {
                // The list is assigned as is, without checking its element type.
                val list = value as List<Nothing>
                (target as ShoppingListPickerViewModel).lists.value = list
            }
            25 -> {
                val hostVm = target as DnrViewModel
                // The emitted value is ignored; each emission resets the screen state and then
                // launches a new coroutine in viewModelScope.
                hostVm.screenState.value = DnrScreenState(1022)
                hostVm.viewModelScope.launch(block = WidgetTaskSuspendLambda(hostVm, null, 3))
            }
            26 -> {
                val payload = value as Int?
                val hostVm = target as WeekFilterViewModel
                val state = hostVm.state
                val current = state.value
                val mapper = hostVm.weekMapper
                // The same nullable payload feeds both weeks; only CURRENT gets true. copy keeps
                // every other field of the state.
                val weeks = listOf(
                    mapper.toWeekData(Week.CURRENT, payload, true),
                    mapper.toWeekData(Week.NEXT, payload, false),
                )
                state.value = current.copy(weeks = weeks)
            }
            // Forwards each value unchanged to the target's emit.
            27 -> {
                (target as og.e_2).emit(value)
            }
            28 -> {
                val refreshing = value as Boolean
                // Only true starts a sync; false is ignored.
                if (refreshing) {
                    (target as ShoppingListRepository).synchronizer.sync()
                }
            }
            else -> {
                // Any kind not listed above, not only one meant for categories, ends here and
                // treats the value as a list for CategoriesState.
                val config = value as List<Nothing>
                (target as CategoriesViewModel).state.value = CategoriesState(config)
            }
        }
    }
}
