/*
 * Dispatches one-argument callbacks by the integer `$id`. Each id casts both the argument and the
 * bound receiver to fixed types, then forwards to one view-model, tracker or text-field handler
 * action. Ids 0 to 28 turn screen events into navigation, analytics, location or state updates,
 * and most of them return Unit. Any other id treats the receiver as a key handler and the argument
 * as a wrapped key event. It resolves the key first as typed text, then as an editing command
 * picked by modifier keys, and returns whether the key was consumed. If the id and receiver type
 * don't match, a ClassCastException is thrown.
 */
package app.navigation.actions

import app.analytics.events.AnalyticsScreen
import android.view.KeyCharacterMap
import android.view.KeyEvent
import compose.ime.a_2
import compose.ime.h0_2
import retailer.model.CategoryData
import retailer.model.RetailerData
import retailer.model.StoreData
import app.category.CategoryDetailsViewModel
import app.category.CategoryViewModel
import app.category.RetailerListViewModel
import app.category.RetailerLocationOverviewViewModel
import app.category.RetailersViewModel
import app.input.b_2
import app.input.c_2
import app.input.f_2
import app.folder5.AdInfo
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.ShoppingBase
import app.folder5.VersionId
import androidx.compose.ui.layout.LayoutCoordinates
import app.navigation3.w0_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import location.LocationProvider
import nl.alroren.navigation.routes.Destination
import app.aisles.OffersViewModel
import app.draw.g_2
import app.jobs.m2_2
import app.layout.VisibilityTracker
import w4.y0_2
import z1.f1_2
import z1.j0_2
import z1.l0_2

/**
 * Builds on FunctionReferenceImpl, so it keeps the usual reference metadata (arity, receiver,
 * owner, name, signature, flags) while one class serves many targets. `$id` picks the branch in
 * invoke and must agree with the receiver's real type.
 */
class NavigationActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val `$id`: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Casts happen inside each branch, so a wrong argument type only throws when that id is
     * invoked. The receiver is the bound object given to the FunctionReferenceImpl constructor.
     */
    override fun invoke(argument: Any?): Any? = when (`$id`) {
    0 -> {
        // Navigates only when a retailer is selected. When selectedRetailer is null, the tap is
        // dropped and Unit is still returned.
        val aisleId = argument as ShoppingBase
        (this.receiver as OffersViewModel).let { vm ->
                vm.selectedRetailer.value?.let { retailerId ->
                    vm.navigator.navigateTo(
                        Destination.AisleDetails(retailerId, aisleId),
                    )
                }
            }
        Unit
    }
    1 -> {
        // Ids 1 and 2 differ only in click versus impression. Both report the MID1 placement on
        // the Offers screen with the ad id that was passed in.
        val adId = argument as String
        (this.receiver as OffersViewModel).let { vm ->
                vm.eventRouter.trackAdClicked(
                    adPlacement = AdInfo.MID1,
                    adId = adId,
                    screen = AnalyticsScreen.Offers,
                )
    }
        Unit
    }
    2 -> {
        val adId = argument as String
        (this.receiver as OffersViewModel).let { vm ->
                vm.eventRouter.trackAdImpression(
                    adPlacement = AdInfo.MID1,
                    adId = adId,
                    screen = AnalyticsScreen.Offers,
                )
    }
        Unit
    }
    3 -> {
        // Passes the layout coordinates straight to the tracker. Id 22 does exactly the same.
        val event = argument as LayoutCoordinates
        (this.receiver as VisibilityTracker).setLayoutBounds(event)
        Unit
    }
    4 -> {
        // Only the category's id goes into the destination; the rest of the CategoryData is not
        // used.
        val categoryData = argument as CategoryData
        (this.receiver as RetailersViewModel).navigator.navigateTo(
                Destination.CategoryDetails(categoryData.id),
            )
        Unit
    }
    5 -> {
        // The same click and impression pair as ids 1 and 2, but reported against the Category
        // screen.
        val adId = argument as String
        (this.receiver as CategoryDetailsViewModel).let { vm ->
                vm.eventRouter.trackAdClicked(
                    adPlacement = AdInfo.MID1,
                    adId = adId,
                    screen = AnalyticsScreen.Category,
                )
    }
        Unit
    }
    6 -> {
        val adId = argument as String
        (this.receiver as CategoryDetailsViewModel).let { vm ->
                vm.eventRouter.trackAdImpression(
                    adPlacement = AdInfo.MID1,
                    adId = adId,
                    screen = AnalyticsScreen.Category,
                )
    }
        Unit
    }
    7 -> {
        // The let block's value becomes the branch result, so this id returns whatever
        // getLocationsByPostalCode returns instead of Unit.
        val postalCode = argument as String
        (this.receiver as CategoryDetailsViewModel).let { vm ->
                vm.locationManagerImpl.getLocationsByPostalCode(postalCode)
    }
    }
    8 -> {
        val provider = argument as LocationProvider
        (this.receiver as CategoryDetailsViewModel).let { vm ->
                vm.locationManagerImpl.setLocationProvider(provider)
    }
        Unit
    }
    9 -> {
        // The argument is read as a Number, so any boxed numeric type works. compareAndSet(null,
        // index) stores the tab only while none is set. For example, calling with 2 and then with
        // 0 leaves 2 selected.
        val index = (argument as Number).toInt()
        (this.receiver as CategoryDetailsViewModel).let { vm ->
                vm.selectedTabFlow.compareAndSet(null, index)
    }
        Unit
    }
    10 -> {
        val selectedVersion = argument as VersionId
        (this.receiver as CategoryDetailsViewModel).let { vm ->
                val state = vm.viewStateFlow.value
                // defPos is the index of the first folder whose versionId equals the selection.
                // For example, folders with versions X, Y, Z and a selection of Y give 1. When no
                // folder matches, indexOfFirst yields -1, and that value is passed on as
                // defaultPosition.
                val defPos = state.folders.indexOfFirst {
                    it.folder.versionId == selectedVersion
                }
                vm.navigator.navigateTo(
                    Destination.FolderDetails(
                        versionId = selectedVersion,
                        defaultPosition = defPos,
                        screen = AnalyticsScreen.Category,
                    ),
                )
    }
        Unit
    }
    11 -> {
        // Ids 11 and 12 open retailer or offer details and tag the Category screen as the source.
        val retailerId = argument as RetailerId
        (this.receiver as CategoryDetailsViewModel).let { vm ->
                vm.navigator.navigateTo(
                    Destination.RetailerDetails(
                        retailerId = retailerId,
                        screen = AnalyticsScreen.Category,
                    ),
                )
    }
        Unit
    }
    12 -> {
        val offerId = argument as OfferId
        (this.receiver as CategoryDetailsViewModel).let { vm ->
                vm.navigator.navigateTo(
                    Destination.OfferDetails(
                        offerId = offerId,
                        screen = AnalyticsScreen.Category,
                    ),
                )
    }
        Unit
    }
    13 -> {
        // Hands the aisle to the regional folder helper instead of navigating. Id 14, by contrast,
        // opens aisle details under the view model's own categoryId.
        val aisleId = argument as ShoppingBase
        (this.receiver as CategoryDetailsViewModel).regionalFolderHelper.onAisleSelected(aisleId)
        Unit
    }
    14 -> {
        val aisleId = argument as ShoppingBase
        (this.receiver as CategoryDetailsViewModel).let { vm ->
                vm.navigator.navigateTo(Destination.AisleDetails(vm.categoryId, aisleId))
    }
        Unit
    }
    15 -> {
        // Ids 15, 18 and 21 make the same call, as do 16, 19 and 23, and 17, 20 and 24, so
        // separate reference instances share one behaviour. A null versionId is passed through
        // unchanged.
        val versionId = argument as VersionId?
        (this.receiver as CategoryViewModel).onVersionSelected(versionId)
        Unit
    }
    16 -> {
        val offerId = argument as OfferId
        (this.receiver as CategoryViewModel).onOfferSelected(offerId)
        Unit
    }
    17 -> {
        val aisleId = argument as ShoppingBase
        (this.receiver as CategoryViewModel).aisleSelector.select(aisleId)
        Unit
    }
    18 -> {
        val versionId = argument as VersionId?
        (this.receiver as CategoryViewModel).onVersionSelected(versionId)
        Unit
    }
    19 -> {
        val offerId = argument as OfferId
        (this.receiver as CategoryViewModel).onOfferSelected(offerId)
        Unit
    }
    20 -> {
        val aisleId = argument as ShoppingBase
        (this.receiver as CategoryViewModel).aisleSelector.select(aisleId)
        Unit
    }
    21 -> {
        val versionId = argument as VersionId?
        (this.receiver as CategoryViewModel).onVersionSelected(versionId)
        Unit
    }
    22 -> {
        val event = argument as LayoutCoordinates
        (this.receiver as VisibilityTracker).setLayoutBounds(event)
        Unit
    }
    23 -> {
        val offerId = argument as OfferId
        (this.receiver as CategoryViewModel).onOfferSelected(offerId)
        Unit
    }
    24 -> {
        val aisleId = argument as ShoppingBase
        (this.receiver as CategoryViewModel).aisleSelector.select(aisleId)
        Unit
    }
    25 -> {
        // Maps open only when both coordinates are present. A null latitude or longitude returns
        // from the let block and nothing happens. The address is built as "<address>", then a
        // newline, then "<postalCode>, <city>".
        val store = argument as StoreData
        (this.receiver as RetailerLocationOverviewViewModel).let { vm ->
                val lat = store.latitude ?: return@let
                val lng = store.longitude ?: return@let
                vm.navigator.openMaps(
                    lat = lat,
                    lng = lng,
                    name = store.name,
                    address = "${store.address}\n${store.postalCode}, ${store.city}",
                )
    }
        Unit
    }
    26 -> {
        // Forwards the raw query string with no trimming or empty check.
        val query = argument as String
        (this.receiver as RetailerListViewModel).searchQuery.setQuery(query)
        Unit
    }
    27 -> {
        // Same destination as id 11, but tagged with the RetailerOverview screen.
        val retailerId = argument as RetailerId
        (this.receiver as RetailerListViewModel).navigator.navigateTo(
                Destination.RetailerDetails(retailerId = retailerId, screen = AnalyticsScreen.RetailerOverview),
            )
        Unit
    }
    28 -> {
        // enableNotifications runs in a coroutine launched on appScope, so this branch returns
        // Unit before that work finishes.
        val retailer = argument as RetailerData
        (this.receiver as RetailerListViewModel).let { vm ->
                vm.appScope.launch {
                    vm.enableNotifications(retailer)
                }
    }
        Unit
    }
    else -> {
        // The argument's a field supplies the KeyEvent and the receiver is the key handler. This
        // branch returns a Boolean saying whether the key was handled.
        val keyEvent = (argument as c_2).a
        (this.receiver as f1_2).let { handler ->
            val selectionState = handler.f
                // handler.d works as the editable flag. Typed text always needs it, and commands
                // need it when their own a flag is set.
                val editable = handler.d
                // Only ACTION_DOWN events whose unicodeChar is not an ISO control character can
                // insert text. Every other event skips straight to the command mapping.
                val commitCommand = if (keyEvent.action == KeyEvent.ACTION_DOWN &&
                    !Character.isISOControl(keyEvent.unicodeChar)
                ) {
                    // Combine a pending dead key (accent) with the typed character
                    val deadKeyState = handler.i
                    val unicodeChar = keyEvent.unicodeChar
                    // A dead key carries the COMBINING_ACCENT bit. Its accent, masked with
                    // COMBINING_ACCENT_MASK, is stored in the handler's dead-key state, and
                    // nothing is inserted yet.
                    val codePoint = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        deadKeyState.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        // On the next printable key, the stored accent is used and cleared.
                        // getDeadChar combines it with the character; a result of 0 means there is
                        // no combined form, and the plain character is used instead. For example,
                        // an acute accent followed by e gives é, while an accent followed by a
                        // character with no composed form inserts that character alone.
                        val pendingAccent = deadKeyState.a
                        if (pendingAccent != null) {
                            deadKeyState.a = null
                            KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar).takeIf { it != 0 }
                                ?: unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    // appendCodePoint turns the code point into a String, so a character outside
                    // the Basic Multilingual Plane becomes a surrogate pair. That text and 1 are
                    // passed to a_2.
                    if (codePoint != null) a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    else null
                } else null
                // If text was produced and the field is editable, it is applied through handler.a,
                // the selection state's a is reset to null, and the key counts as handled. If text
                // was produced but the field is not editable, the result is false and no command
                // is tried, because the elvis branch below runs only on null.
                commitCommand?.let { command ->
                    if (editable) {
                        handler.a(listOf(command))
                        selectionState.a = null
                        true
                    } else false
                }
                ?: when (f_2.c(keyEvent)) {
                    // key down
                    2 -> {
                        val androidKey = f_2.a(keyEvent.keyCode)
                        val isShiftPressed = keyEvent.isShiftPressed
                        // The lookup runs in tiers: Shift+Alt and Alt first, then Ctrl, Shift and
                        // Alt combinations, then shortcut and plain keys. Each tier yields null on
                        // no match, so the next tier is tried. Because Alt is tested first, Alt
                        // with the b_2.f key gives LINE_LEFT even when Ctrl is also held.
                        val actionFunction = when {
                            isShiftPressed && keyEvent.isAltPressed -> when {
                                b_2.a(androidKey, b_2.f) ->
                                    j0_2.SELECT_LINE_LEFT
                                b_2.a(androidKey, b_2.g) ->
                                    j0_2.SELECT_LINE_RIGHT
                                b_2.a(androidKey, b_2.d) ->
                                    j0_2.SELECT_HOME
                                b_2.a(androidKey, b_2.e) ->
                                    j0_2.SELECT_END
                                else -> null
                            }
                            keyEvent.isAltPressed -> when {
                                b_2.a(androidKey, b_2.f) ->
                                    j0_2.LINE_LEFT
                                b_2.a(androidKey, b_2.g) ->
                                    j0_2.LINE_RIGHT
                                b_2.a(androidKey, b_2.d) ->
                                    j0_2.HOME
                                b_2.a(androidKey, b_2.e) ->
                                    j0_2.END
                                else -> null
                            }
                            else -> null
                        }
                            ?: when {
                                // Ctrl+Shift is checked before Ctrl alone, so the selecting
                                // variants win over plain moves and deletes.
                                keyEvent.isShiftPressed && keyEvent.isCtrlPressed -> when {
                                    b_2.a(androidKey, b_2.f) ->
                                        j0_2.SELECT_LEFT_WORD
                                    b_2.a(androidKey, b_2.g) ->
                                        j0_2.SELECT_RIGHT_WORD
                                    b_2.a(androidKey, b_2.d) ->
                                        j0_2.SELECT_PREV_PARAGRAPH
                                    b_2.a(androidKey, b_2.e) ->
                                        j0_2.SELECT_NEXT_PARAGRAPH
                                    else -> null
                                }
                                keyEvent.isCtrlPressed -> when {
                                    b_2.a(androidKey, b_2.f) ->
                                        j0_2.LEFT_WORD
                                    b_2.a(androidKey, b_2.g) ->
                                        j0_2.RIGHT_WORD
                                    b_2.a(androidKey, b_2.d) ->
                                        j0_2.PREV_PARAGRAPH
                                    b_2.a(androidKey, b_2.e) ->
                                        j0_2.NEXT_PARAGRAPH
                                    b_2.a(androidKey, b_2.k) ->
                                        j0_2.DELETE_PREV_CHAR
                                    b_2.a(androidKey, b_2.t) ->
                                        j0_2.DELETE_NEXT_WORD
                                    b_2.a(androidKey, b_2.s) ->
                                        j0_2.DELETE_PREV_WORD
                                    b_2.a(androidKey, b_2.B) ->
                                        j0_2.DESELECT
                                    else -> null
                                }
                                // Shift with b_2.v or b_2.w gives the same commands as in the
                                // later plain-Shift table, so the result matches whichever tier
                                // catches it.
                                keyEvent.isShiftPressed -> when {
                                    b_2.a(androidKey, b_2.v) ->
                                        j0_2.SELECT_LINE_START
                                    b_2.a(androidKey, b_2.w) ->
                                        j0_2.SELECT_LINE_END
                                    else -> null
                                }
                                // Alt-only deletes are reached only when no first-tier Alt mapping
                                // matched. Alt with b_2.d, b_2.e, b_2.f or b_2.g is already
                                // consumed above.
                                keyEvent.isAltPressed -> when {
                                    b_2.a(androidKey, b_2.s) ->
                                        j0_2.DELETE_FROM_LINE_START
                                    b_2.a(androidKey, b_2.t) ->
                                        j0_2.DELETE_TO_LINE_END
                                    else -> null
                                }
                                else -> null
                            }
                            ?: run {
                                // The shortcut test is read from l0_2.a.a cast to g_2. It is
                                // applied to the key event wrapped again in c_2.
                                val isShortcutPressed = (l0_2.a.a as g_2).a
                                when {
                                    // Shortcut plus Shift with b_2.o gives REDO, while the
                                    // shortcut alone with b_2.o gives UNDO.
                                    isShortcutPressed(c_2(keyEvent)) && keyEvent.isShiftPressed ->
                                        when {
                                            b_2.a(androidKey, b_2.o) -> j0_2.REDO
                                            else -> null
                                        }
                                    isShortcutPressed(c_2(keyEvent)) -> {
                                        // Shortcut keys are matched on f_2.b(keyEvent) rather than
                                        // on the key code used elsewhere. Both b_2.j and b_2.x
                                        // give COPY, and b_2.n is a second REDO.
                                        val shortcutKey = f_2.b(keyEvent)
                                        when {
                                            b_2.a(shortcutKey, b_2.j) -> j0_2.COPY
                                            b_2.a(shortcutKey, b_2.x) -> j0_2.COPY
                                            b_2.a(shortcutKey, b_2.l) -> j0_2.PASTE
                                            b_2.a(shortcutKey, b_2.m) -> j0_2.CUT
                                            b_2.a(shortcutKey, b_2.i) -> j0_2.SELECT_ALL
                                            b_2.a(shortcutKey, b_2.n) -> j0_2.REDO
                                            b_2.a(shortcutKey, b_2.o) -> j0_2.UNDO
                                            else -> null
                                        }
                                    }
                                    // Plain and Shift keys apply only without Ctrl. Ctrl with an
                                    // unmatched key ends in null and the key stays unhandled.
                                    !keyEvent.isCtrlPressed -> when {
                                        keyEvent.isShiftPressed ->
                                            when {
                                                b_2.a(androidKey, b_2.f) -> j0_2.SELECT_LEFT_CHAR
                                                b_2.a(androidKey, b_2.g) -> j0_2.SELECT_RIGHT_CHAR
                                                b_2.a(androidKey, b_2.d) -> j0_2.SELECT_UP
                                                b_2.a(androidKey, b_2.e) -> j0_2.SELECT_DOWN
                                                b_2.a(androidKey, b_2.C) -> j0_2.SELECT_PAGE_UP
                                                b_2.a(androidKey, b_2.D) -> j0_2.SELECT_PAGE_DOWN
                                                b_2.a(androidKey, b_2.v) -> j0_2.SELECT_LINE_START
                                                b_2.a(androidKey, b_2.w) -> j0_2.SELECT_LINE_END
                                                b_2.a(androidKey, b_2.x) -> j0_2.PASTE
                                                else -> null
                                            }
                                        else -> when {
                                            b_2.a(androidKey, b_2.f) -> j0_2.LEFT_CHAR
                                            b_2.a(androidKey, b_2.g) -> j0_2.RIGHT_CHAR
                                            b_2.a(androidKey, b_2.d) -> j0_2.UP
                                            b_2.a(androidKey, b_2.e) -> j0_2.DOWN
                                            b_2.a(androidKey, b_2.h) -> j0_2.CENTER
                                            b_2.a(androidKey, b_2.C) -> j0_2.PAGE_UP
                                            b_2.a(androidKey, b_2.D) -> j0_2.PAGE_DOWN
                                            b_2.a(androidKey, b_2.v) -> j0_2.LINE_START
                                            b_2.a(androidKey, b_2.w) -> j0_2.LINE_END
                                            b_2.a(androidKey, b_2.r) -> j0_2.NEW_LINE
                                            b_2.a(androidKey, b_2.E) -> j0_2.NEW_LINE
                                            b_2.a(androidKey, b_2.s) -> j0_2.DELETE_PREV_CHAR
                                            b_2.a(androidKey, b_2.t) -> j0_2.DELETE_NEXT_CHAR
                                            b_2.a(androidKey, b_2.A) -> j0_2.PASTE
                                            b_2.a(androidKey, b_2.y) -> j0_2.CUT
                                            b_2.a(androidKey, b_2.z) -> j0_2.COPY
                                            b_2.a(androidKey, b_2.p) -> j0_2.TAB
                                            else -> null
                                        }
                                    }
                                    else -> null
                                }
                            }
                        // A found command runs if its a flag is false or the field is editable. A
                        // command with a set to true on a read-only field returns false and
                        // changes nothing.
                        if (actionFunction != null && (!actionFunction.a || editable)) {
                            // refreshTextField starts as true and is handed to the m2_2 call,
                            // which can change it. Its final value becomes the return value.
                            val refreshTextField = Ref.BooleanRef()
                            refreshTextField.element = true
                            // Run the command on a prepared selection and publish the changed value
                            val currentValue = handler.c
                            // The working selection is built from the current value, handler.g,
                            // handler.a.d() and the shared selection state. It is mutated while
                            // the command runs.
                            val selection = w0_2(
                                currentValue,
                                handler.g,
                                handler.a.d(),
                                selectionState,
                            )
                            m2_2(actionFunction, handler, refreshTextField, 12).invoke(selection)
                            // The new value is sent through handler.k only when the selection's f
                            // differs from the old value's b (compared with y0_2.b), or its g
                            // differs from the old a. An unchanged result publishes nothing.
                            if (!y0_2.b(selection.f, currentValue.b) || selection.g != currentValue.a) {
                                handler.k.invoke(h0_2.a(currentValue, selection.g, selection.f, 4))
                            }

                            // handler.h may be null. When it is present, its e is set to true
                            // after every executed command, whether or not the value changed.
                            handler.h?.e = true
                            refreshTextField.element
                        } else false
                    }
                    else -> false
                }
            }
    }
}

}
