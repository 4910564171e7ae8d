/*
 * Adapts many view-model and screen callbacks to one two-argument function-reference type. Each
 * instance holds a receiver and an integer kind, and invoke casts the receiver and both arguments
 * to the types that kind expects before forwarding. The secondary constructor takes only the
 * receiver and the kind, and it fills in the reference's arity, owner class, name and JVM
 * signature from specFor. Most kinds forward visible-index updates, saved-location suspend calls,
 * or ad click and impression tracking. Kind 10 tracks an offer link and opens it, kind 11
 * navigates to offer details, kind 23 launches a beta-settings job and kind 28 reacts to focus
 * changes of a screen container.
 */
package app.folders

import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.analytics.support.EventTracking
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.common.TaskHostOps
import app.checkout.FolderViewModel
import app.featureflags.FeatureKey
import app.focus.FocusStateHolder
import app.focus.FocusStateValue
import app.folder4.FolderDetailViewModel
import app.folder4.FolderDetailsViewData
import app.folder4.FolderNavigator
import app.folderscreens.FolderViewerViewModel
import app.folder4.NearbyFoldersViewModel
import app.folder4.OfferSearchViewModel
import app.folder4.RelatedFoldersViewModel
import app.handles.ScreenHandle
import app.jobs.ContainerJob
import app.layout.lookahead.ContextMenuLookup
import app.folder5.AdInfo
import app.folder5.OfferId
import app.notifications.BetaSettingsJob
import app.notifications.BetaSettingsViewModel
import app.offers.AisleSearchViewModel
import app.offers.CategoryFoldersViewModel
import app.offers.CategoryOffersViewModel
import app.offers.FolderSearchViewModel
import app.offers.OverviewViewModel
import app.offers.TagOffersViewModel
import app.shoppinglist.ShoppingListViewModel
import app.state2.AddEvent
import app.state2.RemoveEvent
import app.ui.ScreenContainer
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Destination

/**
 * Owner, name and JVM signature of the bound function reference created for a given kind.
 */
private class FunctionRefSpec(
    val arity: Int,
    val ownerClass: Class<*>,
    val name: String,
    val signature: String,
)

/**
 * Only kinds 3, 4 and 17 get their own metadata. Every other kind, including 0 to 2 and 5 to 28,
 * falls to the else branch and is described as onAdSizeKnown(II)V on FolderNavigator. These values
 * only describe the reference reflectively, because invoke dispatches on kind alone.
 */
private fun specFor(kind: Int): FunctionRefSpec = when (kind) {
    3 -> FunctionRefSpec(
        arity = 2,
        ownerClass = FolderNavigator::class.java,
        name = "onVisibleIndicesChanged",
        signature = "onVisibleIndicesChanged(II)V",
    )
    4 -> FunctionRefSpec(
        arity = 2,
        ownerClass = FolderNavigator::class.java,
        name = "onSavedLocation",
        signature = "onSavedLocation(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    )
    17 -> FunctionRefSpec(
        arity = 2,
        ownerClass = AisleSearchViewModel::class.java,
        name = "onVisibleIndicesChanged",
        signature = "onVisibleIndicesChanged(II)V",
    )
    else -> FunctionRefSpec(
        arity = 2,
        ownerClass = FolderNavigator::class.java,
        name = "onAdSizeKnown",
        signature = "onAdSizeKnown(II)V",
    )
}

/**
 * Two-argument bound function references; [kind] selects the receiver member that [invoke] forwards to.
 */
@Suppress("UNCHECKED_CAST")
class FunctionRefAdapter(
    arity: Int,
    receiverObj: Any?,
    ownerClass: Class<*>,
    fnName: String,
    fnSig: String,
    fnFlags: Int,
    val kind: Int,
) : FunctionReferenceImpl(
    arity,
    receiverObj,
    ownerClass,
    fnName,
    fnSig,
    fnFlags,
), Function2<Any?, Any?, Any?> {

    /**
     * Calls specFor four times with the same kind, and each call yields an equal spec. The flags
     * are fixed at 0, and kind is stored for invoke.
     */
    constructor(rawTarget: Any?, kind: Int) : this(
        specFor(kind).arity,
        rawTarget,
        specFor(kind).ownerClass,
        specFor(kind).name,
        specFor(kind).signature,
        0,
        kind,
    )

    /**
     * Dispatches solely on kind, casting the receiver to the type each branch expects. A receiver
     * or argument of another type throws ClassCastException. Numeric arguments are taken as Number
     * and narrowed with toInt, so a Long beyond Int range wraps.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0 and 1 behave identically: the receiver must be a TaskHost, and the block and
        // continuation are handed to TaskHostOps.execute, whose result is returned.
        0 -> {
            val fn = p1 as Function1<*, *>
            val cont = p2 as Continuation<*>
            TaskHostOps.execute(receiver as TaskHost, fn, cont)
        }
        1 -> {
            val fn = p1 as Function1<*, *>
            val cont = p2 as Continuation<*>
            TaskHostOps.execute(receiver as TaskHost, fn, cont)
        }
        // The mask on height keeps a negative value from spilling into the high half. For example,
        // width 3 and height 5 give (3 shl 32) or 5 = 12884901893, while height -1 contributes
        // only 0xFFFFFFFF and width stays in the top 32 bits.
        2 -> {
            val width = (p1 as Number).toInt()
            val height = (p2 as Number).toInt()
            // Width goes into the high 32 bits, height into the low 32 bits.
            val packed = ((width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL))
            (receiver as FolderDetailViewModel).packedSize = packed
        }
        3 -> {
            val headlineIndex = (p1 as Number).toInt()
            val snippetIndex = (p2 as Number).toInt()
            (receiver as FolderDetailViewModel).impressionTracker.onVisibleIndicesChanged(headlineIndex, snippetIndex)
        }
        // Saved-location kinds (4, 6, 20 and 24) pass the continuation explicitly and return
        // whatever onSavedLocation returns. This is the JVM convention for calling a suspend
        // function.
        4 -> {
            val locationId = p1 as String
            val cont = p2 as Continuation<*>
            (receiver as FolderDetailViewModel).locationManagerImpl.onSavedLocation(locationId, cont)
        }
        5 -> {
            val headlineIndex = (p1 as Number).toInt()
            val snippetIndex = (p2 as Number).toInt()
            (receiver as OverviewViewModel).impressionTracker.onVisibleIndicesChanged(headlineIndex, snippetIndex)
        }
        6 -> {
            val locationId = p1 as String
            val cont = p2 as Continuation<*>
            (receiver as RelatedFoldersViewModel).locationManagerImpl.onSavedLocation(locationId, cont)
        }
        7 -> {
            val headlineIndex = (p1 as Number).toInt()
            val snippetIndex = (p2 as Number).toInt()
            (receiver as RelatedFoldersViewModel).impressionTracker.onVisibleIndicesChanged(headlineIndex, snippetIndex)
        }
        // Kinds 8 and 9 take the ad id first and AdInfo second, then swap them for the tracker
        // call. Kinds 13 and 14 repeat this pattern with AnalyticsScreen.HomeLocal. In each of
        // these branches, eventRouter must actually be an AnalyticsTracker or the cast fails.
        8 -> {
            val adId = p1 as String
            val adInfo = p2 as AdInfo
            val vm = receiver as RelatedFoldersViewModel
            (vm.eventRouter as AnalyticsTracker).trackAdClicked(adInfo, adId, AnalyticsScreen.AllNewFolders)
        }
        9 -> {
            val adId = p1 as String
            val adInfo = p2 as AdInfo
            val vm = receiver as RelatedFoldersViewModel
            (vm.eventRouter as AnalyticsTracker).trackAdImpression(adInfo, adId, AnalyticsScreen.AllNewFolders)
        }
        10 -> {
            // Tracks the offer link click on the folder screen, then opens the link in the browser.
            val url = p1 as URL
            // offerId may be null and is passed unchanged into the clickout parameters.
            val offerId = p2 as OfferId?
            val vm = receiver as FolderViewerViewModel
            // The state must already hold FolderDetailsViewData here; any other state value throws
            // before anything is tracked or opened.
            val data = vm.state.value as FolderDetailsViewData
            val analytics = vm.eventRouter
            val folderId = vm.folderId
            val category = data.categoryPermaName
            val brand = data.retailerPermaName
            val tracker = analytics as AnalyticsTracker
            val event = AnalyticsEvent.OFFER_LINK
            val params = AnalyticsTracker.buildClickoutParams(
                folderId,
                category,
                brand,
                offerId,
                false,
            )
            EventTracking.trackOfferLink(tracker, AnalyticsScreen.Folder, params, event)
            vm.navigator.openInBrowser(url.toString())
        }
        11 -> {
            val offerId = p1 as OfferId
            val position = (p2 as Number).toInt()
            val vm = receiver as FolderViewerViewModel
            // The destination carries AnalyticsScreen.Folder as its source, plus the view model's
            // folder id and session id and the position taken from p2.
            vm.navigator.navigateTo(
                Destination.OfferDetails(
                    offerId,
                    AnalyticsScreen.Folder,
                    vm.folderId,
                    vm.folderSessionId,
                    position,
                ),
            )
        }
        12 -> {
            val headlineIndex = (p1 as Number).toInt()
            val snippetIndex = (p2 as Number).toInt()
            (receiver as NearbyFoldersViewModel).impressionTracker.onVisibleIndicesChanged(headlineIndex, snippetIndex)
        }
        13 -> {
            val adId = p1 as String
            val adInfo = p2 as AdInfo
            val vm = receiver as NearbyFoldersViewModel
            (vm.eventRouter as AnalyticsTracker).trackAdClicked(adInfo, adId, AnalyticsScreen.HomeLocal)
        }
        14 -> {
            val adId = p1 as String
            val adInfo = p2 as AdInfo
            val vm = receiver as NearbyFoldersViewModel
            (vm.eventRouter as AnalyticsTracker).trackAdImpression(adInfo, adId, AnalyticsScreen.HomeLocal)
        }
        15 -> {
            val headlineIndex = (p1 as Number).toInt()
            val snippetIndex = (p2 as Number).toInt()
            (receiver as OfferSearchViewModel).impressionTracker.onVisibleIndicesChanged(headlineIndex, snippetIndex)
        }
        16 -> {
            val headlineIndex = (p1 as Number).toInt()
            val snippetIndex = (p2 as Number).toInt()
            (receiver as TagOffersViewModel).impressionTracker.onVisibleIndicesChanged(headlineIndex, snippetIndex)
        }
        17 -> {
            val headlineIndex = (p1 as Number).toInt()
            val snippetIndex = (p2 as Number).toInt()
            val aisle = receiver as AisleSearchViewModel
            aisle.offerImpressionTracker.onVisibleIndicesChanged(headlineIndex, snippetIndex)
        }
        18 -> {
            val headlineIndex = (p1 as Number).toInt()
            val snippetIndex = (p2 as Number).toInt()
            (receiver as CategoryFoldersViewModel).eventRouter.onVisibleIndicesChanged(headlineIndex, snippetIndex)
        }
        19 -> {
            val headlineIndex = (p1 as Number).toInt()
            val snippetIndex = (p2 as Number).toInt()
            (receiver as CategoryOffersViewModel).folderConverter.onVisibleIndicesChanged(headlineIndex, snippetIndex)
        }
        20 -> {
            val locationId = p1 as String
            val cont = p2 as Continuation<*>
            (receiver as FolderSearchViewModel).locationRepository.onSavedLocation(locationId, cont)
        }
        21 -> {
            val itemCount = (p1 as Number).toInt()
            val firstVisibleItemIndex = (p2 as Number).toInt()
            val vm = receiver as FolderSearchViewModel
            vm.impressionTracker.onVisibleIndicesChanged(itemCount, firstVisibleItemIndex)
        }
        // Kinds 21 and 22 share a FolderSearchViewModel receiver but feed two separate trackers,
        // impressionTracker and offerImpressionTracker.
        22 -> {
            val itemCount = (p1 as Number).toInt()
            val firstVisibleItemIndex = (p2 as Number).toInt()
            val vm = receiver as FolderSearchViewModel
            vm.offerImpressionTracker.onVisibleIndicesChanged(itemCount, firstVisibleItemIndex)
        }
        23 -> {
            val featureKey = p1 as FeatureKey
            val enabled = p2 as Boolean
            val vm = receiver as BetaSettingsViewModel
            // The Job returned by launch is discarded, and the branch yields Unit. The job runs in
            // viewModelScope, so it is cancelled when that view model is cleared.
            vm.viewModelScope.launch(block = BetaSettingsJob(0, vm, featureKey, null, enabled))
            Unit
        }
        24 -> {
            val locationId = p1 as String
            val cont = p2 as Continuation<*>
            (receiver as FolderViewModel).locationManagerImpl.onSavedLocation(locationId, cont)
        }
        25 -> {
            val itemCount = (p1 as Number).toInt()
            val index = (p2 as Number).toInt()
            val vm = receiver as FolderViewModel
            vm.impressionTracker.onVisibleIndicesChanged(itemCount, index)
        }
        // Unlike kinds 8, 9, 13 and 14, kinds 26 and 27 take AdInfo first and the ad id second,
        // and they report AnalyticsScreen.HomeDiscover.
        26 -> {
            val adInfo = p1 as AdInfo
            val adId = p2 as String
            val vm = receiver as FolderViewModel
            (vm.eventRouter as AnalyticsTracker).trackAdClicked(adInfo, adId, AnalyticsScreen.HomeDiscover)
        }
        27 -> {
            val adInfo = p1 as AdInfo
            val adId = p2 as String
            val vm = receiver as FolderViewModel
            (vm.eventRouter as AnalyticsTracker).trackAdImpression(adInfo, adId, AnalyticsScreen.HomeDiscover)
        }
        // Nothing happens unless the container is visible and the old and new focus states differ,
        // so repeated notifications with unchanged focus are ignored.
        28 -> {
            val oldFocus = p1 as FocusStateHolder
            val newFocus = p2 as FocusStateHolder
            val sc = receiver as ScreenContainer
            if (sc.isVisible) {
                val isFocused = (newFocus as FocusStateValue).isFocused()
                val wasFocused = (oldFocus as FocusStateValue).isFocused()
                if (isFocused != wasFocused) {
                    val cb = sc.onFocusChanged
                    cb?.invoke(isFocused)
                    // On gaining focus, the container launches its job, obtains a handle through
                    // ContextMenuLookup and reloads only if a pending event is still active. On
                    // losing focus, it releases and clears the handle and always reloads.
                    if (isFocused) {
                        sc.requireScope().launch(block = ContainerJob(sc, null, 26))
                        // The observer block stores the handle in h.
                        val h = Ref.ObjectRef<ScreenHandle?>()
                        // Ref.ObjectRef is a mutable box that the observer can write into. The
                        // handle is read as soon as observe returns, so only a value stored during
                        // that call is retained and kept on sc.
                        h.element = null
                        ContextMenuLookup.observe(
                            sc,
                            androidx.navigation.b_2(27, h, sc),
                        )
                        val handle = h.element
                        // The handle is retained before it is stored, and the focus-lost branch
                        // releases it.
                        handle?.retain()
                        sc.handle = handle
                        val pending = sc.pendingEvent
                        if (pending != null && pending.isActive()) {
                            sc.reload()
                        }
                    } else {
                        sc.handle?.release()
                        sc.handle = null
                        sc.reload()
                    }
                    // Invalidation runs on both focus gain and focus loss, after the handle has
                    // been updated.
                    ContextMenuLookup.invalidate(sc)
                    // Replaces the previously emitted add event with a remove event, and emits a new add event when focused.
                    val bus = sc.flashBus
                    // With no flashBus, nothing is emitted and addedEvent is left as it was.
                    if (bus != null) {
                        if (isFocused) {
                            // Removing the earlier event first keeps at most one AddEvent recorded
                            // in addedEvent for this container.
                            if (sc.addedEvent != null) {
                                sc.emit(bus, RemoveEvent(sc.addedEvent!!))
                                sc.addedEvent = null
                            }
                            val e = AddEvent()
                            sc.emit(bus, e)
                            sc.addedEvent = e
                        } else {
                            if (sc.addedEvent != null) {
                                sc.emit(bus, RemoveEvent(sc.addedEvent!!))
                                sc.addedEvent = null
                            }
                        }
                    }
                }
            }
            Unit
        }
        else -> {
            // Any kind not matched above, including 29 and negative values, lands here with a
            // ShoppingListViewModel receiver. The selected tab index and the tab count are passed
            // on in that order.
            val selectedTabIndex = (p1 as Number).toInt()
            val tabsSize = (p2 as Number).toInt()
            val vm = receiver as ShoppingListViewModel
            vm.eventRouter.onVisibleIndicesChanged(selectedTabIndex, tabsSize)
        }
    }
}
