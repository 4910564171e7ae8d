/*
 * Routes single-argument UI and SDK callbacks to view models, trackers and the web view. invoke
 * casts the receiver and the argument to the types the chosen variant expects. It then calls a
 * navigator, updates a state holder, launches a coroutine or records an analytics event. The
 * variant is fixed at construction, so each instance always performs the same action, and a
 * receiver or argument of the wrong type fails at the cast with ClassCastException.
 */
package app.callbacks

import analytics.AnalyticsTracker
import androidx.compose.ui.layout.LayoutCoordinates
import app.analytics.events.AnalyticsScreen
import app.callbacks2.ListHelper
import app.callbacks2.OfferImpressionTracker
import app.deeplink.DeepLinkViewModel
import app.folder4.FolderDetailViewModel
import app.folder4.FolderDetailViewModel2
import app.folder4.FolderLoadViewModel
import app.folder4.FolderPageItem
import app.folder4.NearbyFoldersViewModel
import app.folder4.NearbyFoldersViewState
import app.folder4.RelatedFoldersViewModel
import app.folder5.AdInfo
import app.folder5.Folder
import app.folder5.OfferId
import app.folder5.Ordering
import app.folder5.RetailerId
import app.folders.SheetContentEmpty
import app.logging.Logger2
import app.offers.OverviewViewModel
import app.settings.ScreenFormat
import app.ui.gesture.GestureSource
import app.util.SafeCall
import com.google.android.gms.location.FusedLocationProviderClient
import app.ui3.h0_2
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView
import app.folder5.VersionId
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.getOrNull
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.scaffold.AppUiController

// Bound single-argument callbacks; the variant selects the target member on the receiver.
class CallbackDispatcher(private val receiver: Any?, val variant: Int) : Function1<Any?, Any?> {
    /**
     * The real type of p1 depends on the variant, for example Int for 2 and 26 and VersionId? for
     * 9, 19 and 28. Variants 10 and 14 return a validation result, and the other branches fall
     * through to return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            // Variants 0 and 1 forward to the web view. WebViewSupplier passes variant 0 as the
            // chrome client's String callback.
            0 -> {
                (receiver as OptOutBridgeWebView).logError(p1 as String)
            }
            1 -> {
                (receiver as OptOutBridgeWebView).onContentClicked(p1 as String)
            }
            // The impression is tracked only when both the item list and the listener are present
            // and the index is below the list size. For example, index 3 with 3 items does
            // nothing.
            2 -> {
                val idx = (p1 as Int)
                val helper = (receiver as ListHelper)
                Logger2.log("onTimeout: ${idx}")
                val items = helper.items
                if (items != null) {
                    val listener = helper.listener
                    if (listener != null) {
                        if (idx < items.size) {
                            helper.trackImpression(items.get(idx), listener)
                        }
                    }
                }
            }
            3 -> {
                // Records the offer impression with the tracker's adSize and origin, and passes
                // null for the second and fourth arguments.
                val offerId = p1 as OfferId
                val offerHelper = receiver as OfferImpressionTracker
                (offerHelper.eventRouter as AnalyticsTracker).trackOfferImpression(offerId, null, offerHelper.adSize, null, offerHelper.origin)
            }
            4 -> {
                val marker = (receiver as DeepLinkViewModel)
                marker.uiController.setAppUiController(p1 as AppUiController)
            }
            // The observer values are copied into a list while the lock is held, so the iteration
            // after unlock does not touch the shared map.
            5 -> {
                p1 as Set<*>
                val tracker = (receiver as SheetContentEmpty)
                val lock = tracker.lock
                lock.lock()
                val listOf = try {
                    tracker.observers.values.toList()
                } finally {
                    lock.unlock()
                }
                val iter = listOf.iterator()
                if (iter.hasNext()) {
                    iter.next()
                    throw NullPointerException()
                }
            }
            // Stores the new bounds in gesture.first on every call. It writes the current time to
            // gesture.second only when the new top differs from the previous one, with a null top
            // on either side read as 0f. For example, a previous top of 120f and a new top of 80f
            // set the time, while no previous bounds and a new top of 0f do not.
            6 -> {
                val coordinates = p1 as LayoutCoordinates
                val gesture = receiver as GestureSource
                val marker = gesture.first
                val previous = SafeCall.runOrNull("Failed to call block") { marker.value?.top } ?: 0.0f
                val result = h0_2.f(coordinates)
                if (previous != (SafeCall.runOrNull("Failed to call block") { result.top } ?: 0.0f)) {
                    gesture.second.value = Clock.System.now()
                }
                marker.value = result
            }
            // Variant 7 records a click and variant 8 records an impression for AdInfo.BACK on
            // FolderEnd, keyed by the item id.
            7 -> {
                val itemId = (p1 as String)
                val deets = receiver as FolderDetailViewModel
                (deets.eventRouter as AnalyticsTracker).trackAdClicked(AdInfo.BACK, itemId, AnalyticsScreen.FolderEnd)
            }
            8 -> {
                val itemId = p1 as String
                val deets = receiver as FolderDetailViewModel
                val res = ((deets.eventRouter as AnalyticsTracker))
                res.trackAdImpression(AdInfo.BACK, itemId, AnalyticsScreen.FolderEnd)
            }
            // A null version leads to location settings. Otherwise the index is the first folder
            // in pageIndicesState with that version. indexOfFirst gives -1 when nothing matches,
            // and that -1 is passed on unchanged.
            9 -> {
                val versionId = p1 as VersionId?
                val deets = receiver as FolderDetailViewModel
                val navigator = deets.navigator
                if (versionId == null) {
                    navigator.navigateTo(Destination.LocationSettings())
                } else {
                    val folders = deets.pageIndicesState.value as List<Folder>
                    val index = folders.indexOfFirst { it.versionId == versionId }
                    navigator.navigateTo(Destination.FolderDetails(versionId, 0, index, AnalyticsScreen.FolderEnd))
                }
            }
            // Returns the validation result to the caller, and variant 14 does the same for
            // RelatedFoldersViewModel. Variants 11 and 15 likewise pair up for the location
            // client.
            10 -> {
                val code = p1 as String
                return (receiver as FolderDetailViewModel).locationManagerImpl.validatePostalCode(code)
            }
            11 -> {
                val locationProvider = (receiver as FolderDetailViewModel)
                locationProvider.locationManagerImpl.onLocationProvider(p1 as FusedLocationProviderClient)
            }
            12 -> {
                val versionId = p1 as VersionId
                val overview = receiver as OverviewViewModel
                overview.navigator.navigateTo(Destination.FolderDetails(versionId, 0, null, AnalyticsScreen.SearchOverview))
            }
            13 -> {
                val categoryId = p1 as String
                val overview = receiver as OverviewViewModel
                overview.navigator.navigateTo(Destination.SearchCategoryView(categoryId))
            }
            14 -> {
                val code = p1 as String
                return (receiver as RelatedFoldersViewModel).locationManagerImpl.validatePostalCode(code)
            }
            15 -> {
                val locationProvider = (receiver as RelatedFoldersViewModel)
                locationProvider.locationManagerImpl.onLocationProvider(p1 as FusedLocationProviderClient)
            }
            16 -> {
                // The new ordering is written to state before it is tracked as a sort preference.
                val onLoadMoreRequested = p1 as Ordering
                val relatedFoldersVM = receiver as RelatedFoldersViewModel
                relatedFoldersVM.orderingState.value = onLoadMoreRequested

                (relatedFoldersVM.eventRouter as AnalyticsTracker).trackSortPreference(onLoadMoreRequested, AnalyticsScreen.AllNewFolders)
            }
            // Variant 17 sets categoryState and variant 18 sets selectedCategoryState, both with
            // the string as given.
            17 -> {
                val offset = p1 as String
                val relFoldersVM = receiver as RelatedFoldersViewModel
                relFoldersVM.categoryState.value = offset
            }
            18 -> {
                val offset = (p1 as String)
                val relatedFoldersVM = (receiver as RelatedFoldersViewModel)
                relatedFoldersVM.selectedCategoryState.value = offset
            }
            19 -> {
                val localState = p1 as VersionId?
                val relatedVM = (receiver as RelatedFoldersViewModel)
                val localState2 = relatedVM.navigator
                if (localState == null) {
                    localState2.navigateTo(Destination.LocationSettings())
                } else {
                    // getOrNull gives null folders unless the state holds a result, and the index
                    // is then null. A loaded list without the version gives -1. For example, a
                    // match in list slot 2 gives index 2.
                    val result = getOrNull(relatedVM.uiState.state.value)?.folders
                    val idx = if (result == null) {
                        null
                    } else {
                        result.indexOfFirst { it.folder.versionId == localState }
                    }
                    localState2.navigateTo(Destination.FolderDetails(localState, 0, idx, AnalyticsScreen.AllNewFolders))
                }
            }
            20 -> {
                val localState = p1 as AdInfo
                ((receiver as RelatedFoldersViewModel).eventRouter as AnalyticsTracker).trackAdNotFilled(localState, AnalyticsScreen.AllNewFolders)
            }
            // The loading flag is copied into the state, and the bottom bar is shown only when
            // loading is false.
            21 -> {
                val item = p1 as Boolean
                val localState = (receiver as FolderDetailViewModel2)
                val state = localState.state
                state.value = state.value.copy(isLoading = item)
                localState.appUiController.setBottomNavBarVisibility(!item)
            }
            22 -> {
                val localState = p1 as FolderPageItem
                val localState2 = receiver as FolderDetailViewModel2
                localState2.openSpread(localState)
            }
            23 -> {
                val localState = p1 as FolderPageItem
                (receiver as FolderDetailViewModel2).closeSpread(localState)
            }
            // The notification update runs in a coroutine on appScope, so invoke returns before
            // the repository call finishes.
            24 -> {
                val localState = p1 as RetailerId
                val localS2 = (receiver as FolderDetailViewModel2)
                localS2.appScope.launch {
                    localS2.folderDetailsRepo.updateRetailerNotification(localState)
                }
            }
            25 -> {
                val p0 = p1 as RetailerId
                val localVM = receiver as FolderDetailViewModel2
                localVM.navigator.navigateTo(Destination.RetailerDetails(p0, AnalyticsScreen.Folder))
            }
            // goBack runs before navigateTo, which then opens this folder and session. On
            // TABLET_LANDSCAPE the page is looked up in pageIndexMap, with 0 for a missing key.
            // For example, a map holding 5 to 2 turns 5 into 2 and an unmapped 7 into 0. On other
            // formats the page passes through unchanged.
            26 -> {
                val pageIndex = p1 as Int
                val localVm = receiver as FolderLoadViewModel
                val localNavigator = localVm.navigator
                localNavigator.goBack()
                var targetPage = pageIndex
                if (localVm.appSettingsStore.screenFormat.value == ScreenFormat.TABLET_LANDSCAPE) {
                    targetPage = localVm.pageIndexMap[pageIndex] ?: 0
                }
                localNavigator.navigateTo(
                    Destination.FolderDetails(
                        localVm.folderId,
                        targetPage,
                        null,
                        AnalyticsScreen.Unknown,
                        localVm.folderSessionId
                    )
                )
            }
            27 -> {
                val requestedDistance = p1 as Int
                val vm = receiver as NearbyFoldersViewModel
                val scope = vm.appScope
                // The refresh is launched without waiting, so the distance preference is tracked
                // before the refresh completes.
                scope.launch {
                    vm.refreshFolders(requestedDistance)
                }

                (vm.eventRouter as AnalyticsTracker).trackDistancePreference(
                    requestedDistance,
                    AnalyticsScreen.HomeLocal
                )
            }
            28 -> {
                val versionId = (p1 as VersionId?)
                val nearbyVm = (receiver as NearbyFoldersViewModel)
                val navigator = nearbyVm.navigator
                if (versionId == null) {
                    navigator.navigateTo(Destination.LocationSettings())
                } else {
                    // Navigation happens only when the view state is Loaded, so in other states a
                    // non-null version is ignored. A version that is missing from the nearby
                    // folders gives index -1.
                    val state = nearbyVm.viewState.state.value as? LoadState.Loaded<*>
                    if (state != null) {
                        val nearbyFolders = (state.result as NearbyFoldersViewState).folders
                        val idx = nearbyFolders.indexOfFirst { it.folder.versionId == versionId }
                        navigator.navigateTo(Destination.FolderDetails(versionId, 0, idx, AnalyticsScreen.HomeLocal))
                    }
                }
            }
            else -> {
                ((receiver as NearbyFoldersViewModel).eventRouter as AnalyticsTracker).trackAdNotFilled(p1 as AdInfo, AnalyticsScreen.HomeLocal)
            }
        }
        // Every branch except 10 and 14 ends here, including the fallback where any variant other
        // than 0 to 28 tracks an unfilled ad on HomeLocal.
        return Unit
    }
}
