/*
 * Implements a one-argument bound function reference that dispatches on kind. Each kind fixes the
 * expected argument type, the receiver's class and the action run on it, mostly navigation, state
 * updates or coroutine launches on a view model. The base FunctionReferenceImpl carries the
 * receiver plus the owner, name and signature metadata. The short constructor derives that
 * metadata from kind through the companion helpers. invoke casts both the argument and the
 * receiver, so pairing a kind with the wrong receiver or argument type fails with
 * ClassCastException at call time.
 */
package app.folder2

import app.analytics.events.AnalyticsScreen
import app.analytics.events.SettingKey
import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.compose.state.ContentLoader
import app.compose.state.Defaults
import app.consent.PrivacyViewModel
import app.consent.SuspendTask
import app.contextmenu.ContextMenuAnchor
import app.contextmenu.ContextMenuState
import app.contextmenu.ItemSync
import coroutines.CoroutineLauncher
import coroutines.ErrorSink
import dispatch.IoDispatcher
import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import app.folder5.Ordering
import app.folder5.ShoppingBase
import app.folder5.VersionId
import filter.FilterHost
import app.checkout.FolderViewModel
import app.folder6.FolderViewData
import geo.LocationProvider
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import app.coroutine.SuspendBlock
import app.layout.lookahead.ContextMenuLookup
import location.LocationRepository
import nl.alroren.navigation.routes.Destination
import app.notifications.BetaSettingsState
import app.notifications.BetaSettingsViewModel
import app.notifications.DarkModeSetting
import app.notifications.DarkModeSettingsState
import app.notifications.DarkModeSettingsViewModel
import app.notifications.EmailOptInLambda
import app.notifications.NotificationsViewModel
import app.offers.AisleSearchViewModel
import app.offers.AllFilter
import app.offers.CategoryFoldersViewModel
import app.offers.CategoryOffersViewModel
import app.offers.CategorySearchLoader
import app.offers.Filter
import app.offers.FolderSearchViewModel
import offers.RetailerFilter
import app.offers.SearchData
import app.offers.TagOffersViewModel
import preferences.SettingsRepository
import results.IdleResults
import app.folder4.OfferSearchViewModel
import analytics.AnalyticsTracker

/**
 * Bound function reference that dispatches to one of several receiver actions, selected by [kind].
 */
class ReferenceCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Fixes arity at 1 and flags at 0, and looks up owner, name and signature for the given kind
     * in the companion object.
     */
    constructor(receiver: Any?, kind: Int) : this(
        1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0, kind
    )

    /**
     * Most branches return Unit. Kinds 11 and 21 and the else branch return the value produced by
     * the call they wrap.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val offerId = p1 as OfferId
                val this_ = receiver as OfferSearchViewModel
                // Kinds 0, 1, 3 and 18 build the same offer details destination and differ only in
                // the receiver type and the AnalyticsScreen passed along.
                this_.navigator.navigateTo(Destination.OfferDetails(offerId, AnalyticsScreen.ShoppingList))
                Unit
            }
            1 -> {
                val offerId = p1 as OfferId
                val this_ = receiver as TagOffersViewModel
                this_.navigator.navigateTo(Destination.OfferDetails(offerId, AnalyticsScreen.TagOverview))
                Unit
            }
            2 -> {
                val offerId = p1 as OfferId
                val this_ = receiver as TagOffersViewModel
                // The add-to-list dialog gets null for both of its middle arguments. Kinds 4 and
                // 13 do the same and vary only the receiver and the screen.
                this_.navigator.navigateTo(Destination.AddOfferToShoppingListDialog(offerId, null, null, AnalyticsScreen.TagOverview))
                Unit
            }
            3 -> {
                val offerId = p1 as OfferId
                val this_ = receiver as AisleSearchViewModel
                this_.navigator.navigateTo(Destination.OfferDetails(offerId, AnalyticsScreen.SearchSubCategory))
                Unit
            }
            4 -> {
                val offerId = p1 as OfferId
                val this_ = receiver as AisleSearchViewModel
                this_.navigator.navigateTo(Destination.AddOfferToShoppingListDialog(offerId, null, null, AnalyticsScreen.SearchSubCategory))
                Unit
            }
            5 -> {
                val retailer = p1 as String
                val this_ = receiver as AisleSearchViewModel
                val selectedFilter = this_.selectedFilter
                // A retailer string equal to allLabel selects AllFilter, and any other string
                // selects a RetailerFilter for that name.
                val target: Filter = if (retailer == this_.allLabel) AllFilter else RetailerFilter(retailer)
                // The comparison uses equals, so re-selecting an equal filter leaves the state
                // untouched.
                if (selectedFilter.value != target) {
                    selectedFilter.updateState(null, target)
                }
                // The category loader is launched even when the filter did not change, and it
                // receives the raw retailer string rather than the Filter.
                CoroutineLauncher.launch(this_.viewModelScope, null, CategorySearchLoader(this_, retailer, null), 3)
                Unit
            }
            6 -> {
                val query = p1 as String
                val this_ = receiver as CategoryFoldersViewModel
                this_.queryState.publish(query)
                Unit
            }
            7 -> {
                val ordering = p1 as Ordering
                val this_ = receiver as CategoryFoldersViewModel
                // The ordering is published before tracking. The cast of eventRouter to
                // AnalyticsTracker throws if the router is some other type, and by then the new
                // ordering has already been published.
                this_.orderingState.publish(ordering)
                val eventRouter = this_.eventRouter
                val screen = AnalyticsScreen.SearchRetailerCategoryFolders
                (eventRouter as AnalyticsTracker).trackSortPreference(ordering, screen)
                Unit
            }
            8 -> {
                val folderId = p1 as VersionId
                val this_ = receiver as CategoryFoldersViewModel
                this_.navigator.navigateTo(Destination.FolderDetails(folderId, screen = AnalyticsScreen.SearchRetailerCategoryFolders))
                Unit
            }
            9 -> {
                val vid = p1 as VersionId
                val this_ = receiver as CategoryOffersViewModel
                this_.navigator.navigateTo(Destination.FolderDetails(vid, screen = AnalyticsScreen.SearchRetailerCategory))
                Unit
            }
            10 -> {
                val base = p1 as ShoppingBase
                val this_ = receiver as CategoryOffersViewModel
                // The aisle destination pairs the chosen shopping base with the categoryId held by
                // this view model.
                this_.navigator.navigateTo(Destination.SearchAisle(base, this_.categoryId))
                Unit
            }
            11 -> {
                val code = p1 as String
                val this_ = receiver as FolderSearchViewModel
                // The result of the postal-code search is handed back to the caller instead of
                // Unit. The else branch does the same through FolderViewModel.
                return this_.locationManager.searchPostalCode(code)
            }
            12 -> {
                val provider = p1 as LocationProvider
                val this_ = receiver as FolderSearchViewModel
                this_.locationManager.selectProvider(provider)
                Unit
            }
            13 -> {
                val offerId = p1 as OfferId
                val this_ = receiver as FolderSearchViewModel
                this_.navigator.navigateTo(Destination.AddOfferToShoppingListDialog(offerId, null, null, AnalyticsScreen.Search))
                Unit
            }
            14 -> {
                val query = p1 as String
                val this_ = receiver as FolderSearchViewModel
                this_.navigator.navigateTo(Destination.AddProductToShoppingListDialog(query))
                Unit
            }
            15 -> {
                val tag = p1 as CategoryBrandLabel
                val this_ = receiver as FolderSearchViewModel
                this_.navigator.navigateTo(Destination.ProductTagOverview(tag.name, tag.type.name, tag.id))
                Unit
            }
            16 -> {
                val query = p1 as String
                val this_ = receiver as FolderSearchViewModel
                // The search runs on IoDispatcher inside viewModelScope, so the launch is tied to
                // that scope.
                CoroutineLauncher.launch(this_.viewModelScope, IoDispatcher, SuspendBlock(25, this_, query, null), 2)
                Unit
            }
            17 -> {
                val selectedId = p1 as VersionId?
                val this_ = receiver as FolderSearchViewModel
                val nav = this_.navigator
                // With no folder selected, navigation goes to location settings rather than folder
                // details.
                if (selectedId == null) {
                    nav.navigateTo(Destination.LocationSettings())
                } else {
                    // Position of the selected folder in the current results, or -1
                    var idx = -1
                    var i = 0
                    // The current UI state must be SearchData, and each folder must be
                    // FolderViewData, or the casts throw.
                    val folders = (this_.uiState.state.value as SearchData).folders
                    val it = folders.iterator()
                    while (it.hasNext()) {
                        val fv = it.next() as FolderViewData
                        // The scan stops at the first match. For example, with folders whose
                        // versionIds are A, B, C, selecting B gives idx 1. An id that is absent
                        // leaves idx at -1, and that value is still passed to FolderDetails.
                        if (fv.folder.versionId == selectedId) {
                            idx = i
                            break
                        }
                        i++
                    }
                    nav.navigateTo(Destination.FolderDetails(selectedId, index = idx, screen = AnalyticsScreen.Search))
                }
                Unit
            }
            18 -> {
                val offerId = p1 as OfferId
                val this_ = receiver as FolderSearchViewModel
                this_.navigator.navigateTo(Destination.OfferDetails(offerId, AnalyticsScreen.Search))
                Unit
            }
            19 -> {
                val query = p1 as String
                val this_ = receiver as FolderSearchViewModel
                // A new query is written to queryState, published on queryFlow, and then the
                // results are reset to IdleResults. The reset runs for every query, including an
                // unchanged one.
                this_.queryState.value = query
                this_.queryFlow.publish(query)
                this_.emptyStateFlow.updateState(null, IdleResults)
                Unit
            }
            20 -> {
                val tag = p1 as CategoryBrandLabel
                val this_ = receiver as FolderSearchViewModel
                // This launch uses appScope, unlike the viewModelScope used by kind 16.
                CoroutineLauncher.launch(this_.appScope, null, SuspendBlock(26, this_, tag, null), 3)
                Unit
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = p1 as Continuation<Any?>
                val this_ = receiver as LocationRepository
                val removeLocation: suspend () -> Any? = this_::removeLocation
                // The argument is the caller's continuation, so this branch acts as the suspend
                // function removeLocation itself. startCoroutineUninterceptedOrReturn runs it on
                // that continuation and returns either its result or COROUTINE_SUSPENDED when it
                // suspends.
                removeLocation.startCoroutineUninterceptedOrReturn(continuation)
            }
            22 -> {
                // The offset is passed on as its raw packed value, not as a Offset.
                val offset = (p1 as Offset).packedValue
                val this_ = receiver as ContextMenuState
                // If no ContentLoader is found for the menu state, the call does nothing and still
                // returns Unit.
                val lambda = ContextMenuLookup.currentValueOf(this_, Defaults.defaultEnter) as ContentLoader?
                if (lambda != null) {
                    val anchor = ContextMenuAnchor(this_, offset)
                    // The packed offset is passed both to the anchor and to the ItemSync job
                    // launched in the node's scope.
                    CoroutineLauncher.launch(this_.nodeScope(), null, ItemSync(this_, offset, lambda, anchor, null), 3)
                }
                Unit
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = p1 as (Any?) -> Any?
                val this_ = receiver as FilterHost
                // The callback is handed to the handler as is. Any type check on it is left to
                // whoever invokes it later.
                this_.handler.register(callback)
                Unit
            }
            24 -> {
                val error = p1 as Throwable
                val this_ = receiver as ErrorSink
                this_.onError(error)
                Unit
            }
            25 -> {
                val activity = p1 as Activity
                val this_ = receiver as PrivacyViewModel
                // The Activity is captured by the launched SuspendTask, so the launched task holds
                // a reference to the activity for as long as it runs.
                CoroutineLauncher.launch(this_.viewModelScope, null, SuspendTask(0, this_, activity, null), 3)
                Unit
            }
            26 -> {
                val email = p1 as String
                val this_ = receiver as BetaSettingsViewModel
                val state = this_.mutableState
                // Only email is replaced. Every other field of the current BetaSettingsState is
                // kept through copy, and the cast throws if the state holds another type.
                state.updateState(null, (state.value as BetaSettingsState).copy(email = email))
                Unit
            }
            27 -> {
                val setting = p1 as DarkModeSetting
                val this_ = receiver as DarkModeSettingsViewModel
                // The setting is published to the shared SettingsRepository before tracking and
                // before the screen state changes. The analytics value is toString lowercased, so
                // a setting printing as "System" is tracked as "system".
                SettingsRepository.darkMode.publish(setting)
                val eventRouter = this_.eventRouter
                val modeStr = setting.toString().lowercase()
                (eventRouter as AnalyticsTracker).trackSettingChanged(SettingKey.DARK_MODE, modeStr)
                val state = this_.mutableState
                state.updateState(null, DarkModeSettingsState(setting))
                Unit
            }
            28 -> {
                val email = p1 as String
                val this_ = receiver as NotificationsViewModel
                // Both jobs receive the same email and differ only in their last argument. Being
                // separate launches, neither waits for the other.
                CoroutineLauncher.launch(this_.viewModelScope, null, EmailOptInLambda(this_, email, null, 1), 3)
                CoroutineLauncher.launch(this_.viewModelScope, null, EmailOptInLambda(this_, email, null, 0), 3)
                Unit
            }
            else -> {
                // Every kind not listed above, including negative values and values over 28, lands
                // here and treats the argument as a postal code for FolderViewModel.
                val code = p1 as String
                val this_ = receiver as FolderViewModel
                return this_.locationManagerImpl.searchPostalCode(code)
            }
        }
    }

    private companion object {
        // Reflection metadata of the referenced function, used by the short constructor
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            4 -> AisleSearchViewModel::class.java
            5 -> AisleSearchViewModel::class.java
            21 -> LocationRepository::class.java
            22 -> ContextMenuState::class.java
            else -> AisleSearchViewModel::class.java
        }

        fun nameOf(kind: Int): String = when (kind) {
            4 -> "onAddOfferToTheList"
            5 -> "onFilterByRetailer"
            21 -> "removeLocation"
            22 -> "tryShowContextMenu"
            else -> "onOpenOffer"
        }

        /**
         * Signatures use JVM descriptor form. Together with owner, name and the bound receiver,
         * they are what FunctionReferenceImpl relies on for reflection and for equality between
         * references.
         */
        fun signatureOf(kind: Int): String = when (kind) {
            4 -> "onAddOfferToTheList(Lnl/alroren/domain/OfferId;)V"
            5 -> "onFilterByRetailer(Ljava/lang/String;)V"
            21 -> "removeLocation(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            22 -> "tryShowContextMenu-k-4lQ0M(J)V"
            else -> "onOpenOffer(Lnl/alroren/domain/OfferId;)V"
        }
    }
}
