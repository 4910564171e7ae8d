/*
 * Bundles many small no-argument actions into one callable object: each instance holds a receiver
 * and an integer kind. The invoke method casts the receiver to the type that kind expects and runs
 * one step on it. These steps include navigating back or forward, sending a navigator message,
 * updating a state value, tracking an analytics event or launching a coroutine in the view model's
 * scope. The secondary constructor derives the reference name and signature from the kind through
 * the companion helpers. Most branches return Unit, and a few return a value the caller can use.
 */
package app.home

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import app.ads.LimitAdTrackingContinuation
import app.analytics.events.AnalyticsScreen
import app.capture.CaptureSessionWrapper
import app.checkout.Enabled
import app.checkout.FolderViewModel
import app.checkout.GiveawayViewModel
import app.checkout.HomeViewState
import app.common.StateConversions
import app.compat.ContentCaptureCompat
import app.dnr.DnrOverviewViewModel
import app.dnr.DnrProductIndexViewModel
import app.dnr.OfferDetailViewModel
import app.dnr.OffersViewModel
import app.dnr.WeekFilterViewModel
import app.location2.LocationViewData
import app.location2.LocationViewModel
import app.folder5.AdInfo
import app.schedule.week.WeekBounds
import app.sharing.SharingViewModel
import app.shoppinglist.AddToShoppingListViewModel
import app.shoppinglist.ShoppingListViewModel
import app.shoppinglist.ShoppingListsViewModel
import app.shoppinglist.StateObservationCoroutine
import app.shoppinglist.TaskContinuation
import app.shoppinglist.WidgetTaskSuspendLambda
import app.tracking.ColorHelper
import kotlinx.coroutines.launch
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.MessageKeys
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function references to view-model actions; [kind] selects the referenced action.
 */
class ActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Builds a zero-argument reference with SharingViewModel as owner and flags 0 for every kind;
     * only the name and signature vary, and only for kinds 28 and 29.
     */
    constructor(receiver: Any?, kind: Int) : this(
        0,
        receiver,
        SharingViewModel::class.java,
        nameFor(kind),
        signatureFor(kind),
        0,
        kind
    )

    /**
     * The receiver must be of the type the chosen branch casts to; any other receiver makes that
     * cast throw ClassCastException. Kinds 0 to 28 each have a branch, and every other value, 29
     * included, falls through to else.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (this.receiver as FolderViewModel).locationManagerImpl.refresh()
        1 -> {
            val viewModel = this.receiver as FolderViewModel
            val state = viewModel.uiState.state.value
            // Counts as active only when the state is Loaded and its action button is Enabled; a
            // state that is not Loaded yields null and is tracked as inactive.
            val actionButton =
                ((state as? LoadState.Loaded)?.result as HomeViewState?)?.actionButton
            val isActive = actionButton is Enabled
            // The click is tracked before the giveaway dialog opens, with the button state sent as
            // the item type.
            ColorHelper.trackEvent(
                viewModel.eventRouter as AnalyticsTracker,
                AnalyticsScreen.HomeDiscover,
                mapOf(AnalyticsParam.ITEM_TYPE to if (isActive) "active" else "inactive"),
                AnalyticsEvent.WIN_ACTIE_BUTTON_CLICKED
            )
            viewModel.navigator.navigateTo(Destination.GiveAwayDialog)
        }
        2 -> (this.receiver as FolderViewModel).navigator.navigateTo(Destination.LocalFoldersOverview)
        3 -> (this.receiver as GiveawayViewModel).navigator.goBack()
        // Returns the wrapped value rather than Unit.
        4 -> StateConversions.wrap((this.receiver as LimitAdTrackingContinuation).value)
        5 -> (this.receiver as LocationViewModel).navigator.goBack()
        6 -> {
            val viewModel = this.receiver as LocationViewModel
            val current = viewModel.locationState.value
            // Writes a new LocationViewData that keeps the current location and sets the second
            // field to true.
            viewModel.locationState.value = LocationViewData(
                current.location,
                true
            )
            // Unit is returned explicitly because the assignment above is not an expression.
            Unit
        }
        7 -> {
            val viewModel = this.receiver as AddToShoppingListViewModel
            // Bumps the counter only when there are products: with three products and a count of 4
            // it becomes 5, while with an empty list it stays unchanged.
            if (viewModel.uiState.value.products.isNotEmpty()) {
                val countFlow = viewModel.countFlow
                countFlow.value = countFlow.value + 1
            }
            Unit
        }
        8 -> {
            val viewModel = this.receiver as ShoppingListViewModel
            viewModel.navigator.navigateTo(
                Destination.AddProductOrOfferToShoppingListDialog(
                    viewModel.listId
                )
            )
        }
        9 -> (this.receiver as ShoppingListViewModel).navigator.goBack()
        10 -> ((this.receiver as ShoppingListViewModel).eventRouter as AnalyticsTracker).trackAdNotFilled(
            AdInfo.MID1,
            AnalyticsScreen.ShoppingList
        )
        11 -> (this.receiver as ShoppingListsViewModel).navigator.navigateTo(
            Destination.AddShoppingListDialog
        )
        12 -> {
            val viewModel = this.receiver as ShoppingListsViewModel
            viewModel.navigator.openInBrowser(viewModel.authManager.getLoginUri())
        }
        13 -> {
            val viewModel = this.receiver as ShoppingListsViewModel
            // The coroutine runs in viewModelScope, so it is cancelled when the view model is
            // cleared; the returned Job is dropped and Unit is returned.
            viewModel.viewModelScope.launch(
                block = StateObservationCoroutine(
                    viewModel,
                    null,
                    2
                )
            )
            Unit
        }
        14 -> ((this.receiver as ShoppingListsViewModel).eventRouter as AnalyticsTracker).trackAdNotFilled(
            AdInfo.MID1,
            AnalyticsScreen.ShoppingListOverview
        )
        15 -> {
            val view = this.receiver as View
            val sdkInt = Build.VERSION.SDK_INT
            // On API 30 and up the view is marked important first; from API 29 a capture session
            // is looked up, and a wrapper is built only when one is returned.
            if (sdkInt >= 30) {
                ContentCaptureCompat.markImportant(view)
            }
            var sessionWrapper: CaptureSessionWrapper? = null
            if (sdkInt >= 29) {
                val session: ContentCaptureSession? = com.google.firebase.messaging.p_2.c(view)
                if (session != null) {
                    sessionWrapper = CaptureSessionWrapper(session, view)
                }
            }
            // Null below API 29 or when no session was returned; otherwise the wrapper for this
            // view.
            sessionWrapper
        }
        16 -> {
            val viewModel = this.receiver as OffersViewModel
            val filteringManager = viewModel.dnrFilteringManager
            val retailerSlug = viewModel.retailerSlug
            // Kind 16 stores the selected aisles for this retailer, whereas kind 17 below stores
            // the full aisle list; both then send the same close message and go back.
            filteringManager.putAisles(retailerSlug, viewModel.selectedAisles.value)
            val navigator = viewModel.navigator
            // The payload joins the retailer slug and the current time in milliseconds, as in
            // "slug:12345", so two closes for the same retailer rarely produce the same string.
            // The message is sent before leaving the screen.
            navigator.sendMessage(
                MessageKeys.DnrAisleFilterClosed.key,
                "$retailerSlug:${System.currentTimeMillis()}"
            )
            navigator.goBack()
        }
        17 -> {
            val viewModel = this.receiver as OffersViewModel
            val filteringManager = viewModel.dnrFilteringManager
            val retailerSlug = viewModel.retailerSlug
            filteringManager.putAisles(retailerSlug, viewModel.aisles.value)
            val navigator = viewModel.navigator
            navigator.sendMessage(
                MessageKeys.DnrAisleFilterClosed.key,
                "$retailerSlug:${System.currentTimeMillis()}"
            )
            navigator.goBack()
        }
        18 -> {
            val viewModel = this.receiver as OffersViewModel
            val aisles = viewModel.aisles
            // The aisles are cleared first, so the value read back for putAisles is the empty
            // list.
            aisles.value = emptyList()
            viewModel.dnrFilteringManager.putAisles(viewModel.retailerSlug, aisles.value)
        }
        19 -> (this.receiver as DnrProductIndexViewModel).navigator.goBack()
        20 -> (this.receiver as DnrOverviewViewModel).navigator.navigateTo(Destination.DigitalNativeWeekFilter)
        21 -> {
            val viewModel = this.receiver as DnrOverviewViewModel
            viewModel.navigator.navigateTo(
                Destination.DigitalNativeAisleFilter(
                    viewModel.retailerSlug,
                    (viewModel.currentWeekState.value as Number).toInt()
                )
            )
        }
        22 -> {
            val viewModel = this.receiver as DnrOverviewViewModel
            // Works as a one-shot flag: the first call returns the previous value and turns
            // tracking off. Every later call then returns false until something sets the flag
            // again.
            val wasEnabled = viewModel.trackingEnabled
            viewModel.trackingEnabled = false
            wasEnabled
        }
        23 -> (this.receiver as DnrOverviewViewModel).navigator.goBack()
        24 -> (this.receiver as DnrOverviewViewModel).markOverviewSeen()
        25 -> (this.receiver as OfferDetailViewModel).navigator.goBack()
        26 -> {
            val viewModel = this.receiver as WeekFilterViewModel
            val navigator = viewModel.navigator
            // Prefers the first week marked selected; the message carries its number as text, for
            // example "7".
            val selectedWeek = viewModel.stateReadonly.value.weeks.firstOrNull { weekData ->
                weekData.isSelected
            }
            val weekNumber = if (selectedWeek != null) {
                selectedWeek.weekNumber
            } else {
                // No week selected: fall back to the current week number
                val filteringManager = viewModel.dnrFilteringManager
                // Week numbering follows the filtering manager's week fields, so it matches how
                // that manager counts weeks.
                WeekBounds.currentDate.get(filteringManager.weekFields.weekOfWeekBasedYear())
            }
            navigator.sendMessage(
                MessageKeys.DnrWeekFilterClosed.key,
                weekNumber.toString()
            )
            navigator.goBack()
        }
        27 -> {
            val viewModel = this.receiver as SharingViewModel
            // Logs before launching; the profile work itself runs in the launched coroutine.
            viewModel.log("getting profile...")
            viewModel.viewModelScope.launch(
                block = WidgetTaskSuspendLambda(
                    viewModel,
                    null,
                    5
                )
            )
            Unit
        }
        28 -> {
            val viewModel = this.receiver as SharingViewModel
            // The access token is invalidated before the log line records it.
            viewModel.authManager.invalidateAccess()
            viewModel.log("invalidated access token")
        }
        else -> {
            // Reached by kind 29 and by any kind outside 0 to 28.
            val viewModel = this.receiver as SharingViewModel
            viewModel.viewModelScope.launch(
                block = TaskContinuation(
                    viewModel,
                    null,
                    6
                )
            )
            Unit
        }
    }

    companion object {
        /**
         * Name and signature describe the reference for FunctionReferenceImpl. Kinds 28 and 29 get
         * their own pair, and every other kind, 0 to 27 included, reports getProfile.
         */
        private fun signatureFor(kind: Int): String = when (kind) {
            28 -> "invalidateAccess()V"
            29 -> "invalidateRefresh()V"
            else -> "getProfile()V"
        }

        private fun nameFor(kind: Int): String = when (kind) {
            28 -> "invalidateAccess"
            29 -> "invalidateRefresh"
            else -> "getProfile"
        }
    }
}
