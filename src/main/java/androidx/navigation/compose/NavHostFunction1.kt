/*
 * Builds one Function1 with two unrelated behaviors, chosen by which constructor is used. The
 * navigation-host form passes its captured host state, navigator, callbacks and states, plus the
 * invoked ContentScope, to NavHostKt.d. The shopping-list form fills a LazyListScope with grouped
 * item sections and an optional ad item. Both forms store their values in the same untyped fields,
 * so what each field holds depends on dispatchId.
 */
package androidx.navigation.compose

import adcontent.AdItemContent
import animation.ContentScope
import composable.ComposableLambda
import androidx.compose.foundation.lazy.LazyListScope
import app.shoppinglist.ShoppingListDetailsViewState
import listitems.ItemCallbacks
import nl.galrelor.reclamefolderandroid.R
import app.layout.VisibilityTracker
import shoppinglist.groupedItems
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import transition.NavHostState

class k_2 : Function1<Any?, Any?> {

    val dispatchId: Int
    val onBack: Function1<*, *>
    val onEvent: Function1<*, *>
    /**
     * These fields are shared by both forms. In the list form, hostState holds the view state,
     * navigator holds the item callbacks, content holds the visibility tracker, stateHolder holds
     * the visible-items map and actions holds the ad-shown callback.
     */
    val content: Any?
    val hostState: Any?
    val navigator: Any?
    val stateHolder: Any?
    val actions: Any?

    constructor(
        hostState: NavHostState,
        navigator: ComposeNavigator,
        onBack: Function1<*, *>,
        onEvent: Function1<*, *>,
        content: Function1<*, *>,
        stateHolder: State<*>,
        actions: MutableState<*>
    ) {
        // dispatchId 0 marks the navigation-host form, and invoke casts the fields back to exactly
        // these parameter types.
        this.dispatchId = 0
        this.hostState = hostState
        this.navigator = navigator
        this.onBack = onBack
        this.onEvent = onEvent
        this.content = content
        this.stateHolder = stateHolder
        this.actions = actions
    }

    override fun invoke(input: Any?): Any? {
        when (this.dispatchId) {
            0 -> {
                return NavHostKt.d(
                    this.hostState as NavHostState,
                    this.navigator as ComposeNavigator,
                    this.onBack,
                    this.onEvent,
                    this.content as Function1<*, *>,
                    this.stateHolder as State<*>,
                    this.actions as MutableState<*>,
                    input as ContentScope
                )
            }
            else -> {
                val viewState = this.hostState as ShoppingListDetailsViewState
                val itemCallbacks = this.navigator as ItemCallbacks
                val visibilityTracker = this.content as VisibilityTracker
                val visibleItems = this.stateHolder as Map<*, *>
                val onAdShown = this.actions as Function0<*>
                val scope = input as LazyListScope
                // Sections are emitted in this order, so the list shows products, then offers,
                // then the ad, then expired offers, then done items.
                groupedItems(scope, R.string.list_details_products, viewState.products, itemCallbacks, visibilityTracker)
                groupedItems(scope, R.string.list_details_offers, viewState.offers, itemCallbacks, visibilityTracker)
                val adConfig = viewState.adConfig
                // With no ad config the ad slot is skipped, and the expired section follows offers
                // directly.
                if (adConfig != null) {
                    // The item key comes from the config's hashCode, so equal configs yield the
                    // same key.
                    val key = adConfig.hashCode()
                    val itemContent = AdItemContent(adConfig, visibleItems, this.onBack, this.onEvent, onAdShown)
                    LazyListScope.itemWithKey(scope, key, ComposableLambda(566441786, itemContent, true), 2)
                }
                groupedItems(scope, R.string.list_details_expired, viewState.expiredOffers, itemCallbacks, visibilityTracker)
                groupedItems(scope, R.string.list_details_done, viewState.done, itemCallbacks, visibilityTracker)
                return Unit
            }
        }
    }

    constructor(
        viewState: ShoppingListDetailsViewState,
        itemCallbacks: ItemCallbacks,
        visibilityTracker: VisibilityTracker,
        visibleItems: Map<*, *>,
        onBack: Function1<*, *>,
        onEvent: Function1<*, *>,
        onAdShown: Function0<*>
    ) {
        // dispatchId 1 selects the list-building branch in invoke.
        this.dispatchId = 1
        this.hostState = viewState
        this.navigator = itemCallbacks
        this.content = visibilityTracker
        this.stateHolder = visibleItems
        this.onBack = onBack
        this.onEvent = onEvent
        this.actions = onAdShown
    }
}
