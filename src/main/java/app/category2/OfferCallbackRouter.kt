/*
 * Turns one bound function reference into many screen callbacks. invoke switches on dispatchIndex,
 * casts the bound receiver to the type that index expects, and casts the single argument to that
 * branch's input type. Branches act on the receiver's navigator, state flows or repositories. Some
 * end with Unit, and others return the value of their last call, such as a map lookup or a
 * Boolean. Each index must be built with a receiver of the matching type, or the cast throws
 * ClassCastException.
 */
package app.category2

import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.analytics.tracking.AnalyticsTrackerImpl
import app.category.ui.CategoryBrandRemoved
import app.category.ui.ItemEvent
import app.category.ui.RetailerRemoved
import app.dnr.DnrOverviewViewModel
import app.dnr.OfferDetailViewModel
import app.dnr.WeekData
import app.dnr.WeekFilterViewModel
import app.dnr.WeekFilterViewState
import app.folder6.FolderViewData
import app.folders2.FoldersContentState
import app.folders2.FoldersViewModel2
import app.layout.Callbacks
import app.loyalty.cards.PrideRelViewModel2
import app.loyalty.cards.RetailerListViewModel
import retailer.model.RetailerData
import app.retailers.RetailerSearchViewModel
import app.startup.LocationProvider
import app.support.AdSlot
import app.support.HiddenListMessage
import app.support.LoyaltyCard
import app.folder5.OfferId
import app.folder5.RetailerId
import app.tracking.logEvent
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.Offer
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.MessageKeys

// Bound one-argument function references; [dispatchIndex] selects the referenced member.
class OfferCallbackRouter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Fixes arity 1, flags 0 and dispatchIndex 20, so invoke takes the branch that calls p on a
     * receiver of type p00.i_2.
     */
    constructor(receiver: Any?) : this(
        1,
        receiver,
        p00.i_2::class.java,
        "getValueClassPropertyType",
        "getValueClassPropertyType(Lorg/jetbrains/kotlin/name/Name;)Lorg/jetbrains/kotlin/types/SimpleType;",
        0,
        20,
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(arg: Any?): Any? = when (dispatchIndex) {
        // Returns null when the key has no entry in the selection map.
        0 -> (receiver as DnrOverviewViewModel).selectionMap.value[arg as String]
        1 -> (receiver as DnrOverviewViewModel).let { vm ->
            vm.navigator.navigateTo(Destination.ShoppingListDetails(arg as ShoppingListId))
            // Hides the list message after navigating, so it does not show again when the user
            // comes back to this screen.
            vm.pageState.update { it.copy(listMessage = HiddenListMessage) }
        }
        2 -> (receiver as DnrOverviewViewModel).let { vm ->
            val ref = arg as String
            // The key is stored as Loading before the flow starts, so repeated calls for the same
            // ref do not open a second subscription.
            if (!vm.offerStates.value.containsKey(ref)) {
                vm._offerStates.update { it + (ref to LoadState.Loading) }
                // Every emission of the details flow, the first included, reaches the state. Each
                // new config emission re-runs the inclusion check against the latest offer.
                vm.offerRepository.getOfferDetailsFlow(ref)
                    .filterNotNull()
                    .flatMapLatest { offer ->
                        vm.offerRepository.getOfferConfig().map { categories -> offer to categories }
                    }
                    .onEach { (offer, categories) ->
                        val allIncluded = offer.productIds.all { id ->
                            categories.all { cat -> cat.values.all { it.includedProducts.contains(id) } }
                        }
                        // The check passes only when every product id appears in includedProducts
                        // of every value of every category. An offer with no product ids, or an
                        // empty category list, passes.
                        if (!allIncluded) {
                            // Clears the cached details so a later load does not reuse the
                            // rejected offer.
                            vm.offerRepository.clearOfferDetailCache(ref)
                            vm._offerStates.update { it + (ref to LoadState.Error) }
                        } else {
                            vm._offerStates.update { it + (ref to LoadState.Success(offer)) }
                        }
                    }
                    .catch { vm._offerStates.update { it + (ref to LoadState.Error) } }
                    .launchIn(vm.viewModelScope)
            }
            // The if statement is not a value, so Unit makes this branch return Unit.
            Unit
        }
        12 -> (receiver as RetailerListViewModel).let { vm ->
            val retailerName = arg as String
            // Matching ignores case, so "ABC" matches a retailer named "abc". The result is
            // returned as a Boolean.
            vm.retailers.any { it.name.equals(retailerName, ignoreCase = true) }
        }
        3 -> { (receiver as Callbacks).onEvent(arg as LayoutCoordinates) }
        4 -> (receiver as DnrOverviewViewModel).let { vm ->
            val offer = arg as Offer
            val ref = offer.ref
            // The counter increases on every offer tap.
            vm.viewedCounter.intValue = vm.viewedCounter.intValue + 1
            // Fires only when the count equals exactly 3. The fourth and later taps do not call
            // markOverviewSeen again.
            if (vm.viewedCounter.intValue == 3) vm.markOverviewSeen()
            vm.navigator.run {
                // Bundles go to the bundle screen. Single offers pass their first product id,
                // which is null when productIds is empty.
                navigateTo(
                    if (offer.isBundle) Destination.DigitalNativeBundleDetails(ref)
                    else Destination.DigitalNativeOfferDetails(ref, offer.productIds.firstOrNull(), AnalyticsScreen.DnrOverview)
                )
            }
            Unit
        }
        5 -> (receiver as DnrOverviewViewModel).navigator.navigateTo(
            Destination.AddOfferToShoppingListDialog(
                OfferId((arg as Offer).ref, arg.productIds.firstOrNull()),
                null,
                null,
                AnalyticsScreen.DnrOverview,
                Destination.AddOfferToShoppingListDialog.Origin.OVERVIEW,
            )
        )
        // The analytics event is logged only when an offer is loaded in state, but the browser
        // opens in both cases.
        6 -> (receiver as OfferDetailViewModel).let { vm ->
            vm.state.value.offer?.let { offer ->
                (vm.eventRouter as AnalyticsTrackerImpl).logEvent(
                    AnalyticsScreen.DnrOfferDetails,
                    mapOf(
                        AnalyticsParam.RETAILER_NAME to offer.retailerName,
                        AnalyticsParam.CATEGORY_NAME to offer.categoryName,
                    ),
                    AnalyticsEvent.PRODUCT_LINK,
                )
            }
            vm.navigator.openInBrowser(arg as String)
            Unit
        }
        7 -> (receiver as OfferDetailViewModel).navigator.navigateTo(
            Destination.AddOfferToShoppingListDialog(
                OfferId((arg as OfferId).value, (receiver as OfferDetailViewModel).offerId),
                null,
                null,
                AnalyticsScreen.DnrOfferDetails,
                Destination.AddOfferToShoppingListDialog.Origin.OFFER,
            )
        )
        8 -> (receiver as OfferDetailViewModel).navigator.navigateTo(
            Destination.OfferDetailsOverlay(offerRef = arg as String?)
        )
        // Same handling as branch 1, but it updates the offer detail state.
        9 -> (receiver as OfferDetailViewModel).let { vm ->
            vm.navigator.navigateTo(Destination.ShoppingListDetails(arg as ShoppingListId))
            vm.state.update { it.copy(listMessage = HiddenListMessage) }
        }
        10 -> (receiver as WeekFilterViewModel).let { vm ->
            val selected = arg as WeekData
            // Only the tapped week can end up selected, and its flag flips. Tapping an already
            // selected week therefore leaves no week selected, and every other week is cleared.
            vm.state.value.weeks.map { entry ->
                entry.copy(isSelected = entry.week == selected.week && !entry.isSelected)
            }.let { vm.state.value = WeekFilterViewState(it) }
            // Sends the week number as a string to the screen underneath before closing the
            // filter.
            vm.navigator.sendMessage(MessageKeys.DnrWeekFilterClosed.key, selected.weekNumber.toString())
            vm.navigator.goBack()
            Unit
        }
        11 -> o00.e_2.a(arg as String)
        13 -> (receiver as RetailerListViewModel).let { vm ->
            val retailerName = arg as String
            // Retailers added by hand get a synthetic id
            val retailerId = RetailerId("manual:$retailerName")
            // The id is the fixed prefix plus the name, so "Foo" gives "manual:Foo". Adding the
            // same name twice stores two entries with the same id.
            vm.retailerRepository.manualRetailers.add(RetailerData(retailerId, retailerName, null, null, null, null))
            // goBack runs before navigateTo, so the scanner replaces the current screen instead of
            // stacking on top of it.
            vm.navigator.goBack()
            vm.navigator.navigateTo(Destination.BarcodeScannerCamera(retailerId))
            Unit
        }
        26 -> (receiver as FoldersViewModel2).locationManagerImpl.lookupPostalCode(arg as String)
        27 -> (receiver as FoldersViewModel2).let { vm ->
            val newCount = (arg as Number).toInt()
            // Local aliases for the view model's state holders, read and written below.
            val shouldHideLoading = vm.isLoading
            val showSnackbar = vm.showSnackBar
            val loadingCount = vm.loadingCount
            // Nothing happens when the count is unchanged.
            if (newCount != loadingCount.value) {
                // Stops tracking before the count changes and restarts it after, so tracking
                // resumes with the new count.
                showSnackbar.value.stopTracking()
                loadingCount.value = newCount
                showSnackbar.value.startTracking()
                // Loading is hidden only on the first count change that finds it still shown.
                if (shouldHideLoading.value) shouldHideLoading.value = false
            }
            Unit
        }
        28 -> (receiver as FoldersViewModel2).locationManagerImpl.setLocationProvider(arg as LocationProvider)
        23 -> (receiver as FoldersViewModel2).let { vm ->
            (arg as ItemEvent?)?.let {
                // Each removal runs in its own coroutine, so this callback returns before the
                // removal finishes. A RetailerRemoved event with a null retailerId is ignored.
                when (it) {
                    is RetailerRemoved -> it.retailerId?.let { id ->
                        vm.viewModelScope.launch { vm.removeWidgetTaskByRetailerId(id) }
                    }
                    is CategoryBrandRemoved -> {
                        val label = it.categoryBrandLabel
                        vm.viewModelScope.launch { vm.removeWidgetTask(label) }
                    }
                    else -> Unit
                }
            }
            // selectedFolder is reset even when the event is null or of another type.
            vm.selectedFolder.value = null
            Unit
        }
        24 -> (((receiver as FoldersViewModel2).analyticsTracker) as AnalyticsTrackerImpl)
            .trackAdImpression(AdSlot.MID1, arg as String, AnalyticsScreen.HomeFavorites)
        25 -> (((receiver as FoldersViewModel2).analyticsTracker) as AnalyticsTrackerImpl)
            .trackAdClick(AdSlot.MID1, arg as String, AnalyticsScreen.HomeFavorites)
        16 -> (receiver as RetailerSearchViewModel).let { vm ->
            val retailer = arg as RetailerData
            vm.scope.launch {
                // The membership check runs inside the coroutine against the latest selection. A
                // retailer with the same id is removed; otherwise it is added.
                if (vm._selectedRetailers.value.any { it.id == retailer.id }) vm.removeRetailer(retailer.id) else vm.addRetailer(retailer)
            }
            Unit
        }
        18 -> (receiver as oz.o_2).N(arg as a00.i_2)
        21 -> p00.g_2(receiver as p00.i_2, arg as s00.f_2)
        22 -> (receiver as Callbacks).onEvent(arg as LayoutCoordinates)
        20 -> (receiver as p00.i_2).p(arg as a00.i_2)
        19 -> (receiver as oz.o_2).O(arg as a00.i_2)
        17 -> (receiver as PrideRelViewModel2).navigator.navigateTo(Destination.LoyaltyCardDetail((arg as LoyaltyCard).loyaltyCardId))
        // Like branch 13, this leaves the current screen and then opens the scanner with the
        // chosen retailer's id.
        14 -> (receiver as PrideRelViewModel2).let { vm ->
            vm.navigator.goBack()
            vm.navigator.navigateTo(Destination.BarcodeScannerCamera((arg as RetailerData).id))
            Unit
        }
        15 -> {
            (receiver as RetailerSearchViewModel).searchQuery.value = arg as String
            Unit
        }
        else -> (receiver as FoldersViewModel2).let { vm ->
            val folderViewData = arg as FolderViewData
            val value = vm.uiState.value
            // Folders are hidden only in edit mode while content is shown. In any other state the
            // tap does nothing.
            if (value is FoldersContentState && value.isEditMode) {
                // Records the removed retailer in selectedFolder, a value that branch 23 later
                // sets back to null.
                vm.selectedFolder.value = RetailerRemoved(folderViewData.folder.retailerId)
                // hideFolder runs on coroutineScope, not viewModelScope.
                vm.coroutineScope.launch { vm.hideFolder(folderViewData) }
            }
            Unit
        }
    }
}
