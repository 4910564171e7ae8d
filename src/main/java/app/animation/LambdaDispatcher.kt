/*
 * Wraps many unrelated one-argument callbacks in a single class: the constructor fixes a case
 * number and two captured values, and each call to invoke casts those values, and the argument
 * when the case uses it, to that case's types and runs the matching branch. The cases cover
 * transition bookkeeping, regex match tracking, database and preferences writes, canvas drawing,
 * popup and sheet semantics, shopping list actions, drag and fling handling, lifecycle observers
 * and list building. Every cast is unchecked against the case number, so building an instance with
 * values of the wrong types fails with ClassCastException only when it is invoked. Most branches
 * return Unit; a few return a disposal object, a task, the result of a helper call, an empty
 * string or null.
 */
package app.animation

import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task

import kotlin.jvm.internal.Ref

import kotlinx.datetime.Instant

import app.home.ActionInvoker
import app.analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import analytics.ContactKeys
import play.services.api.FeatureRequest
import app.callbacks.CallbackAdapter
import app.canvas.CanvasDrawing
import app.loyalty.cards.PrideRelState
import app.collections.ItemVector
import app.composable.ComposableBlock
import app.composition.ComposeContext
import app.content.ItemContent
import app.coroutines.WorkLauncher
import app.coroutines.WorkScope
import app.db.DatabaseConnection
import app.runtime2.ActionDelegate
import app.layout.DisposeAction
import app.userprofile.UtilityHub
import app.checkout.OfferFolderAction
import app.geometry.VelocityMath
import app.gms.LocationClient
import app.color.BrushArgs
import app.graphics.GraphicsPath
import app.graphics.PathOutline
import app.handlers.CompletionHandler
import app.interaction.InteractionChange
import app.interaction.InteractionEvent
import app.interaction.InteractionSink
import app.lazylist.ListBuilder
import app.lifecycle.ResumeScope
import app.location2.LocationViewModel
import app.location.SuccessListenerAdapter
import app.location.CardSyncEntry
import app.location.LoyaltyCardRepository
import app.motion.DecayModel
import app.motion.DragAxis
import app.motion.DragConfig
import app.motion.DragDefaults
import app.motion.DragInteraction
import app.motion.DragStop
import app.motion.DraggableNode
import app.motion.ScrollAccumulator
import app.node.NodeCanvasScope
import app.offerlist.OfferListState
import app.offers.ListAction
import app.folder5.OfferId
import app.folder5.OfferViewData
import app.category2.OfferTrackingTask
import app.popup.PopupController
import app.config2.PreferencesEditor
import app.dnr.DnrProductIndexViewModel
import app.saved.SavedItem
import app.saved.SavedItemDao
import app.address.form.AlertDialog2
import app.address.form.ContentSlot
import app.address.form.ScreenState
import app.semantics.ActionKeys
import app.semantics.LabeledAction
import app.semantics.SemanticsKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.settings.SettingsStore
import ui.theme.IndexedValue2
import app.sheet.SheetAction
import app.sheet.SheetDragState
import app.sheet.SheetPosition
import ui.theme.ThemeController
import app.shoppinglist.ShoppingListAction
import app.shoppinglist.ShoppingListsViewModel
import app.shoppinglist.WidgetTaskSuspendLambda
import app.storage.SettingsEditor
import app.swipe.SwipeDrag
import app.swipe.SwipeState
import app.tasks.SuspendTask
import app.ui.FloatStateHolder
import snapshot.MutableStateImpl
import app.ui.MutableValue

import nl.galrelor.reclamefolderandroid.R
import nl.alroren.data.greenfield.Offer
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.menu.MenuState
import nl.alroren.navigation.menu.applyMenuSemantics
import nl.alroren.navigation.splash.SplashState
import nl.alroren.navigation.splash.renderSplash

/**
 * Single-argument callback that runs one of several behaviours, selected by [kind],
 * over the two captured values [first] and [second].
 */
class LambdaDispatcher(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    /**
     * Cases 0, 1, 2, 6, 9, 16, 21, 23 and 27's sibling 4 ignore p1 or use it only as the write
     * target, so callers of those cases may pass anything.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Adds the captured child to the holder's children before building the DisposeAction that
        // carries both, so the returned object refers to a child already in the list.
        0 -> (first as TransitionHolder).run {
            val child = second as TransitionHolder
            children.add(child)
            DisposeAction(3, this, child)
        }
        // Unlike cases 0 and 2, nothing is added here; only the DisposeAction pairing the holder
        // with the child animation is built.
        1 -> DisposeAction(4, first as TransitionHolder, second as ChildAnimation)
        // Same pattern as case 0, but for the holder's animations list, with DisposeAction kind 5.
        2 -> (first as TransitionHolder).run {
            val animation = second as TransitionAnimation
            animations.add(animation)
            DisposeAction(5, this, animation)
        }
        // Called once per regex match: the first IntRef keeps the start of the earliest match (set
        // only while it is still -1), and the second IntRef always moves to the exclusive end of
        // the latest match. Matches at 2..4 then 7..9 leave first at 2 and second at 10. Each
        // match is mapped to an empty string.
        3 -> (first as Ref.IntRef).also { f ->
            val g = (p1 as MatchResult).range
            if (f.element == -1) f.element = g.first
            (second as Ref.IntRef).element = g.last + 1
        }.let { "" }
        // Inserts the captured sync entry through the repository's insert adapter on the
        // connection passed as the argument.
        4 -> {
            (first as LoyaltyCardRepository).insertAdapter.insert(p1 as DatabaseConnection, second as CardSyncEntry)
            Unit
        }
        // Stores the captured instant as epoch milliseconds under the captured string key in the
        // editor passed as the argument.
        5 -> {
            (p1 as PreferencesEditor).putLong((second as Instant).toEpochMilliseconds(), first as String)
            Unit
        }
        // Emits the captured interaction event; case 9 does the same for an interaction change.
        6 -> {
            (first as InteractionSink).emit(second as InteractionEvent)
            Unit
        }
        // Draws the node's own content first, then the captured path over it with the captured
        // brush.
        7 -> (p1 as NodeCanvasScope).let {
            val path = first as GraphicsPath
            val brush = second as BrushArgs
            it.drawContent()
            CanvasDrawing.drawPathShape(it, path, brush, 0.0f, null, 60)
            Unit
        }
        // Same as case 7, but takes the path from a captured outline.
        8 -> (p1 as NodeCanvasScope).let {
            val outline = first as PathOutline
            val brush = second as BrushArgs
            it.drawContent()
            CanvasDrawing.drawPathShape(it, outline.path, brush, 0.0f, null, 60)
            Unit
        }
        9 -> {
            (first as InteractionSink).emit(second as InteractionChange)
            Unit
        }
        // Runs the first callback, then closes the popup unless the optional second callback
        // exists and returns false; a null second callback always lets it close.
        10 -> (p1 as PopupController).run {
            (first as () -> Any?)()
            if ((second as (() -> Any?)?).let { if (it != null) it() as Boolean else true }) close()
            Unit
        }
        // Records location consent as the string "true" in the tracker's contact keys and syncs
        // them before issuing the read request, so the consent is stored even if the request
        // fails.
        11 -> (first as LocationViewModel).run {
            val api: GoogleApi<*> = second as LocationClient
            val onLocationClicked = androidx.navigation.compose.d_2(this, p1 as Int, 4)
            val tracker = analytics as AnalyticsTracker
            tracker.contactKeys.put(ContactKeys.IS_LOCATION_CONSENT_GIVEN, true.toString())
            tracker.syncContactKeys()
            val request = FeatureRequest.builder()
            request.features = UtilityHub.locationFeatures
            request.methodKey = 2414
            val task: Task<*> = api.doRead(request.build())
            val callback = CallbackAdapter(onLocationClicked, 14)
            // The success listener wraps the location click callback built from the view model and
            // the int argument.
            task.g(SuccessListenerAdapter(callback, 0)).e(TaskCallback(19))
            Unit
        }
        // Adds sheet accessibility actions only while the sheet is not Hidden: dismiss is always
        // added then, expand when the sheet sits at HalfExpanded, and collapse otherwise when
        // HalfExpanded is among the anchor positions.
        12 -> (first as ThemeController).run {
            val scope = second as WorkScope
            val semantics = p1 as SemanticsPropertyReceiver
            val state = sheetState
            if ((state.currentValue as MutableStateImpl).value != SheetPosition.Hidden) {
                val dismiss = SheetAction(this, scope, 0)
                val keys = SemanticsKeys.properties
                semantics.set(ActionKeys.dismiss, LabeledAction(null, dismiss))
                val value = (state.currentValue as MutableStateImpl).value
                val halfExpanded = SheetPosition.HalfExpanded
                if (value == halfExpanded) {
                    semantics.set(ActionKeys.expand, LabeledAction(null, SheetAction(this, scope, 1)))
                } else if (state.anchors().positions.containsKey(halfExpanded)) {
                    semantics.set(ActionKeys.collapse, LabeledAction(null, SheetAction(this, scope, 2)))
                }
            }
            Unit
        }
        // Passes the offer to the callback before launching the host state task on the screen
        // scope; the completion handler receives the host state and activity.
        13 -> {
            val onOffer = first as (Any?) -> Any?
            val screen = second as ScreenState
            onOffer(p1 as OfferViewData)
            val hostState = screen.hostState
            val activity = screen.activity
            WorkLauncher.launch(screen.scope, null, SuspendTask(hostState, null, 9), 3)
                .whenDone(CompletionHandler(24, hostState, activity))
            Unit
        }
        // An id of 0L means a new list: the list is created with the given name and a make-list
        // event is logged. Any other id launches a task that applies the name to that existing
        // list.
        14 -> (first as ShoppingListsViewModel).run {
            val id = second as ShoppingListId
            val name = p1 as String
            scope.let {
                if (id.value == 0L) {
                    WorkLauncher.launch(
                        it,
                        null,
                        WidgetTaskSuspendLambda(0, this, name, null),
                        3
                    )
                    // The logged list number is the current list count plus one, so three existing
                    // lists give "4"; a null list value gives 2.
                    val table = lists.value as List<*>?
                    val count = if (table != null) table.size + 1 else 2
                    val m = analytics as AnalyticsTracker
                    m.setContactKey(
                        AnalyticsEvent.MAKE_LIST,
                        mapOf(Pair(AnalyticsParam.LIST_NUMBER, count.toString()))
                    )
                } else {
                    WorkLauncher.launch(
                        it,
                        null,
                        OfferFolderAction(this, id, name, null, 25),
                        3
                    )
                }
            }
            Unit
        }
        // Delete and clear actions show a confirmation dialog whose confirm action later calls the
        // captured callback; every other action is mapped to the ShoppingListAction with the same
        // key and passed straight to the callback.
        15 -> (first as ContentSlot).run {
            val m = second as (Any?) -> Any?
            val action = p1 as ListAction
            // first throws NoSuchElementException in the fallthrough branch if no
            // ShoppingListAction shares the key.
            if (action == ShoppingListAction.DELETE_LIST)
                show(
                    AlertDialog2(
                        R.string.delete_list_confirmation_title,
                        R.string.delete_list_confirmation_body,
                        R.string.action_delete,
                        ActionInvoker(
                            m,
                            3
                        ),
                        8
                    )
                )
            else if (action == ShoppingListAction.CLEAR_LIST) show(
                AlertDialog2(
                    R.string.clear_list_confirmation_title,
                    R.string.clear_list_confirmation_body,
                    R.string.action_delete,
                    ActionInvoker(
                        m,
                        4
                    ),
                    8
                )
            )
            else m.invoke(
                ShoppingListAction.all.first { it.key == action.key() }
            )
            Unit
        }
        // Removes the captured drag interaction from the delegate's item vector.
        16 -> {
            ((first as ActionDelegate).items as ItemVector).remove(second as DragInteraction)
            Unit
        }
        // Turns a drag stop into a single-axis delta and hands it to either a sheet or a swipe
        // state, chosen by the dispatch kind.
        17 -> {
            val dispatch = first as IndexedValue2
            val node = second as DraggableNode
            val velocity = (p1 as DragStop).velocity
            // The velocity is scaled by -1 when the node's direction is reversed, so a positive
            // fling is applied as a negative delta.
            val adjusted = if (node.reverseDirection) {
                VelocityMath.times(velocity, -1.0f)
            } else {
                VelocityMath.times(velocity, 1.0f)
            }
            val axis = node.orientation
            val listener = DragDefaults.listener
            // The velocity packs x in the high and y in the low 32 bits.
            val delta = Float.fromBits(
                (if (axis == DragAxis.Vertical) adjusted and 0xffffffffL else adjusted shr 32).toInt()
            )
            // Kind 0 sets the sheet drag scope's offset to the adjusted delta and its velocity to
            // 0; any other kind drags the swipe state by the adjusted delta.
            when (dispatch.kind) {
                0 -> {
                    val state = dispatch.target as SheetDragState
                    val dragScope = state.dragScope
                    val consumed = state.adjustDelta(delta)
                    val scopeState = dragScope.state
                    (scopeState.offset as FloatStateHolder).setFloat(consumed)
                    (scopeState.velocity as FloatStateHolder).setFloat(0.0f)
                }
                else -> {
                    val state = dispatch.target as SwipeState
                    SwipeDrag.dragBy(state.dragScope, state.adjustDelta(delta))
                }
            }
            Unit
        }
        // Builds the velocity to dispatch by copying the stop velocity with 0.0f for component 1
        // when Horizontal or component 2 otherwise, then scaling by -1 when the stop is reversed.
        18 -> (second as DragConfig).run {
            val model = first as DecayModel
            val stop = p1 as DragStop
            val sign = if (stop.reversed) -1.0f else 1.0f
            val velocity = stop.velocity
            model.dispatchVelocity(
                1,
                VelocityMath.times(
                    if (orientation == DragAxis.Horizontal) VelocityMath.copy(0.0f, 1, velocity)
                    else VelocityMath.copy(0.0f, 2, velocity),
                    sign
                )
            )
            Unit
        }
        // The pending delta is cleared before the callback runs, so any delta added while the
        // callback runs stays pending for the next call instead of being wiped.
        19 -> (first as ScrollAccumulator).run {
            val ret = pendingDelta
            pendingDelta = 0.0f
            (second as (Any?) -> Any?)(ret)
            Unit
        }
        // Marks the bundle details start time only when the offer has a retailer name, then
        // returns a new tracking task built from the resume scope.
        20 -> {
            val offer = first as Offer
            val viewModel = second as DnrProductIndexViewModel
            val scope = p1 as ResumeScope
            offer.retailerName?.let {
                viewModel.timings.markStart("bundle_details_start_time_", it)
            }
            OfferTrackingTask(scope, viewModel, offer, 0)
        }
        21 -> {
            (first as (Any?) -> Any?).invoke(second as Offer)
            Unit
        }
        // Registers the captured observer on the owner's lifecycle and returns a DisposeAction
        // holding both.
        22 -> {
            val owner = first as LifecycleOwner
            val observer = second as androidx.lifecycle.u_2
            owner.lifecycle.a(observer)
            DisposeAction(8, owner, observer)
        }
        23 -> {
            (first as (Any?) -> Any?).invoke(
                OfferId(second as String, null)
            )
            Unit
        }
        // Delegates menu semantics for the captured label and menu state to the shared helper and
        // returns its result.
        24 -> applyMenuSemantics(
            first as String,
            second as MenuState,
            p1 as SemanticsPropertyReceiver
        )
        25 -> renderSplash(
            first as (Any?, Any?) -> Any?,
            second as SplashState.Splash,
            p1 as ComposeContext
        )
        // Writes the value under the store's key into the editor, then lets the store write it
        // too; this branch returns null rather than Unit.
        26 -> {
            val store = first as SettingsStore
            val value = second as String
            val editor = p1 as SettingsEditor
            editor.put(SettingsStore.valueKey, value)
            store.writeValue(editor, value)
            null
        }
        27 -> {
            (first as SavedItemDao).updateAdapter.handle(p1 as DatabaseConnection, second as SavedItem)
            Unit
        }
        // Selects the value of the first category whose name equals the argument; first throws
        // NoSuchElementException if none match.
        28 -> {
            val selected = first as MutableValue
            val cards = second as PrideRelState
            val category = p1 as String
            selected.value = cards.categories.first { category == it.category }.value
            Unit
        }
        else -> {
            // Any case number not listed above lands here and adds one list item per entry in the
            // state's items, counted at the moment of the call.
            val state = first as OfferListState
            val onClick = second as (Any?) -> Any?
            val builder = p1 as ListBuilder
            val size = state.items.size
            val key = CallbackAdapter(state, 26)
            val content = ItemContent(2, state, onClick)
            ListBuilder.items(builder, size, key, ComposableBlock(-1844042119, content, true), 4)
            Unit
        }
    }
}
