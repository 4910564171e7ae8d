/*
 * Each instance of b_2 is one three-argument function whose integer kind picks which body runs. On
 * every call, the body casts the captured object and the arguments to the types that branch
 * expects. Most branches are composable content bodies that read a Composer and changed flags from
 * p2 and p3, then emit rows, texts, buttons or a sheet. Other branches handle text field selection
 * requests, pointer drags, task completion, session closing, error forwarding and one layout
 * measure pass. Kinds 0 to 19 each have their own branch, and any other kind falls into the final
 * measure branch. Branch 19 creates an instance with kind 20 that shares a remembered
 * TextFieldSize with that branch.
 */
package androidx.navigation.serialization

import account.AccountTester
import actions.AccountAction
import app.folder5.AisleData
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import callbacks.BackAction
import common.BackHandlerKt
import common.DebugLabels
import common.Icons
import common.StringResources
import coretext.TextFieldSemanticsScope
import debug.DebugState
import effects.EntryEffect
import effects.NavigatorEffect
import errors.Notice
import errors.NoticeKt
import errors.WarningNotice
import flow.FlowFactory
import flow.ObservableFlow
import androidx.compose.foundation.layout.ColumnScope
import font.FontFamilyResolver
import font.FontFamilyResolverImpl
import androidx.compose.foundation.layout.PaddingValues
import app.layout3.Arrangement
import foundation.ColumnKt
import foundation.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import foundation.PaddingKt
import androidx.compose.runtime.Composer
import foundation.RowKt
import foundation.RowMeasurePolicy
import androidx.compose.runtime.CompositionLocalMap
import foundation.SizeKt
import foundationbase.BackgroundKt
import foundationbase.ErrorHandler
import functions.ComposeFunction3
import graphics.Color
import graphics.Shapes
import androidx.compose.runtime.MutableState
import layout.LayoutModifierKt
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import magnifier.MagnifierSizeCallback
import material.IconKt
import material.TextKt
import app.dnr.MetaInfo
import nativead.AdLabel
import app.nativead.ButtonViewModel
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.data.greenfield.OfferBundle
import nl.alroren.navigation.scaffold.ScaffoldedLoaderKt
import nl.alroren.navigation.scaffold.TopAppBarKt
import node.NodeAction
import node.NodeConstructor
import node.NodeSetter
import node.UiNodeSetters
import offers.OfferPage
import outline.Outlined
import placement.PlaceAction
import platform.InspectorInfoKt
import platform.PlatformLocals
import androidx.compose.ui.input.pointer.PointerInputChange
import ranges.Ranges
import androidx.compose.ui.layout.Measurable
import runtime.Composers
import androidx.compose.ui.layout.MeasureScope
import runtime.EmptyValue
import runtime.LaunchedCollector
import androidx.compose.ui.layout.Placeable
import runtime.RuntimeKt
import runtime.SnapshotMutableState
import androidx.compose.ui.text.AnnotatedString
import saveable.SaveableHolderKt
import saveable.StateHolder
import app.offers.SearchAisleViewState
import selection.SelectionAdjustments
import selection.SelectionGestureHandler
import selection.TextFieldSelectionManager
import app.advertising.navigation.NavHostContent
import sheet.SheetCallback
import sheet.SheetNavigator
import sheetstate.SheetState
import app.device.ResourceStrings
import styles.TextStyles
import tasks.CancellableTask
import tasks.Session
import tasks.TaskHandle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import text.TextHelpers
import androidx.compose.ui.text.font.FontFamily
import textfield.HandleState
import textfield.SelectionObserver
import textfield.TextFieldSize
import textfield.TextSizeKt
import textfield.ValueChangeCallback
import theme.AppTheme
import theme.ThemeColors
import theme.Typography
import ui.Alignments
import ui.ComposedModifierKt
import androidx.compose.ui.text.font.FontWeight
import functional.ModifierCompanion
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.ui6.ComposeComponentsKt

// Shared three-argument function; [kind] selects which captured body runs.
class b_2(captured: Any?, kind: Int) : ComposeFunction3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch inside invoke. A value outside 0 to 19, such as the 20 used by branch 19,
     * reaches the final branch, which expects captured to be a TextFieldSize.
     */
    @JvmField
    val kind: Int = kind

    /**
     * The single object a branch closes over; its required type depends on kind, for example a
     * Notice for kind 1, a SheetNavigator for kind 17 and a TextStyle for kind 19, and a
     * mismatched type throws ClassCastException at the cast.
     */
    @JvmField
    val captured: Any? = captured

    /**
     * The handle argument is not stored; only the task is kept, and kind is fixed at 15, so
     * invoking this instance clears the task's state field and completes it.
     */
    constructor(task: CancellableTask, handle: TaskHandle) : this(task, 15)

    /**
     * The return type depends on the branch: Unit for content and callback bodies, a Boolean for
     * kind 6, a Modifier for kinds 7 and 19, whatever the delegated call returns for kinds 0, 13
     * and 14, and the measure result for the final branch.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel compared by identity with rememberedValue; a match means the slot has never
        // been written, so the branch builds the value and stores it with updateRememberedValue.
        val empty: EmptyValue = Composers.Empty
        when (kind) {
            // Route building is delegated unchanged, with p1 as an optional Int, p2 as an optional
            // String and p3 as an optional NavType.
            0 -> return RouteSerializerKt.d(captured as RouteBuilder, p1 as Int?, p2 as String?, p3 as NavType<*>?)
            1 -> {
                val notice: Notice = captured as Notice
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                // If shouldExecute returns false, skipToGroupEnd keeps the previous output. For
                // example, changed 16 gives 16 and 0x11 equal to 16, so the second argument is
                // false; changed 1 gives 1, so the second argument is true.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val companion: ModifierCompanion = Modifier.Companion
                    // The row keeps children at the start horizontally and centres them
                    // vertically.
                    val rowPolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignments.CenterVertically, composer, 48)
                    val keyHash: Int = composer.compoundKeyHash.hashCode()
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap()
                    val materialized: Modifier = ComposedModifierKt.materialize(companion, composer)
                    val factory: NodeConstructor = UiNodeSetters.Constructor
                    // Node emission has a fixed order: start a reusable node, create it on first
                    // insertion or reuse it otherwise, apply the setters, and later close it with
                    // end(true) at the bottom of this branch. Changing this order breaks the group
                    // structure.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeKt.set(rowPolicy, UiNodeSetters.SetMeasurePolicy, composer)
                    RuntimeKt.set(localMap, UiNodeSetters.SetResolvedCompositionLocals, composer)
                    RuntimeKt.setCompositeKeyHash(composer, keyHash, UiNodeSetters.SetCompositeKeyHash)
                    RuntimeKt.applyDeferred(composer, UiNodeSetters.ApplyDeferred)
                    RuntimeKt.set(materialized, UiNodeSetters.SetModifier, composer)
                    // Only a WarningNotice gets the error icon, sized 16 with 4 of leading
                    // padding. Every other notice opens an empty replace group instead, so the
                    // end(false) below closes a group on both paths.
                    if (notice is WarningNotice) {
                        composer.startReplaceGroup(-1697154438)
                        val icon: ImageVector = Icons.errorIcon()
                        val tint: Long = Color.IconTint
                        IconKt.Icon(icon, null, PaddingKt.padding(SizeKt.size(companion, 16f), 4f, 0f, 0f, 0f, 14), tint, composer, 3504, 0)
                    } else {
                        composer.startReplaceGroup(-1698810303)
                    }
                    composer.end(false)
                    // The Android context is read from LocalContext so the notice message can be
                    // resolved through ResourceStrings.
                    val context: Context = composer.consume(LocalContext) as Context
                    val message: String = NoticeKt.message(notice, ResourceStrings(context))
                    // The label style is copied with only its colour replaced by the notice's own
                    // colour.
                    val style: TextStyle = TextStyle.copy(Typography.labelStyle, notice.color, 0L, null, null, 0L, null, 0L, null, null, 16777214)
                    val textModifier: Modifier = PaddingKt.padding(companion, 4f)
                    TextKt.Text(message, textModifier, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, style, composer, 48, 24960, 110588)
                    // Closes the row node opened by startReusableNode above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val viewModel: ButtonViewModel = captured as ButtonViewModel
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val label: NativeAdModel.Label = viewModel.nativeAd.label
                    val text: String = viewModel.text
                    // The ad label is built from the native ad's label together with the view
                    // model text and is drawn at its default modifier.
                    AdLabel(label, text, 8).Content(Modifier.Companion, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val offerPage: OfferPage = (captured as SearchAisleViewState).offerPage
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A list of exactly 250 offers selects the "above" wording, and any other size
                    // uses the plain count. For example, 250 offers gives offers_with_number_above
                    // with 250, while 249 or 251 gives offers_with_number. Both strings receive
                    // the list size as their argument.
                    val titleRes: Int = if (offerPage.offers.size == 250) R.string.offers_with_number_above else R.string.offers_with_number
                    val title: String = StringResources.stringResource(titleRes, arrayOf<Any>(offerPage.offers.size), composer)
                    val headerStyle: TextStyle = Typography.headerStyle
                    // The header typography is copied with only its weight set to bold; the colour
                    // is passed separately from the theme's primary content colour.
                    val style: TextStyle = TextStyle.copy(headerStyle, 0L, 0L, FontWeight.Bold, null, 0L, null, 0L, null, null, 16777211)
                    val textColor: Long = AppTheme.colors(composer).content.primary
                    TextKt.Text(title, PaddingKt.padding(Modifier.Companion, 16f, 8f, 0f, 0f, 12), textColor, 0L, null, 0L, null, null, 0L, 0,
                            false, 0, 0, style, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val handler: ErrorHandler = captured as ErrorHandler
                // Only p1 is used, as an optional Throwable passed straight to the captured
                // handler; p2 and p3 are ignored.
                handler.invoke(p1 as Throwable?)
                return Unit
            }
            5 -> {
                val debugState: DebugState = captured as DebugState
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Shows a fixed caption followed by the current base URL from the captured
                    // debug state.
                    DebugLabels.Label("base url", composer, 6)
                    DebugLabels.Label(debugState.baseUrl, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Selection request from semantics; offsets may still be relative to the transformed text.
                val scope: TextFieldSemanticsScope = captured as TextFieldSemanticsScope
                // p1 and p2 are the requested selection ends, and p3 tells whether they already
                // refer to the untransformed text.
                var start: Int = p1 as Int
                var end: Int = p2 as Int
                val relativeToOriginal: Boolean = p3 as Boolean
                // Each end is mapped back through offsetMapping separately when the request uses
                // transformed coordinates, so the rest of the branch works only with original
                // offsets.
                if (!relativeToOriginal) {
                    start = scope.offsetMapping.transformedToOriginal(start)
                }
                if (!relativeToOriginal) {
                    end = scope.offsetMapping.transformedToOriginal(end)
                }
                val handled: Boolean
                // A disabled field always reports false and leaves the selection untouched.
                if (scope.enabled) {
                    val selection: Long = scope.value.selection
                    // The current selection packs its start in the high 32 bits and its end in the
                    // low 32 bits. For example, 0x0000000300000007 means start 3 and end 7, so a
                    // request for (3, 7) changes nothing and returns false.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // min and max let reversed ranges pass the bounds check. With text of
                        // length 5, (5, 2) is accepted, but (0, 6) and (-1, 2) are rejected.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= scope.value.annotatedString.text.length) {
                            // A non-empty range given in transformed coordinates enters selection
                            // mode. A collapsed range, or any range already relative to the
                            // original text, hides the floating toolbar and the handles instead.
                            if (!relativeToOriginal && start != end) {
                                scope.manager.enterSelectionMode(true)
                            } else {
                                val manager: TextFieldSelectionManager = scope.manager
                                manager.setShowFloatingToolbar(false)
                                manager.setHandleState(HandleState.None)
                            }
                            val onValueChange: ValueChangeCallback = scope.state.onValueChange
                            val text: AnnotatedString = scope.value.annotatedString
                            val range: Long = TextHelpers.textRange(start, end)
                            // Sends a new value with the same annotated text and the requested
                            // range, with no composition range, through the state's onValueChange;
                            // the field's text does not change here.
                            onValueChange.invoke(TextFieldValue(text, range, null))
                            handled = true
                        } else {
                            // An out-of-range request still hides the toolbar and the handles
                            // before reporting that it was not handled.
                            val manager: TextFieldSelectionManager = scope.manager
                            manager.setShowFloatingToolbar(false)
                            manager.setHandleState(HandleState.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                // The Boolean return value tells the semantics caller whether the selection was
                // applied.
                return handled
            }
            7 -> {
                val manager: TextFieldSelectionManager = captured as TextFieldSelectionManager
                val modifier: Modifier = p1 as Modifier
                val composer: Composer = p2 as Composer
                // This replace group is closed by end(false) just before the modifier is returned.
                composer.startReplaceGroup(1980580247)
                val density: Density = composer.consume(PlatformLocals.LocalDensity) as Density
                // The remember slots are read in a fixed order: size state, centre callback, then
                // size callback. The MutableState starts at IntSize(0L) and is shared by the
                // centre callback and the size callback, so a size reported by one is visible to
                // the other.
                var sizeState: Any? = composer.rememberedValue()
                if (sizeState === empty) {
                    sizeState = androidx.compose.runtime.d_2.j(IntSize(0L))
                    composer.updateRememberedValue(sizeState)
                }
                val magnifierSize: MutableState<Any?> = sizeState as MutableState<Any?>
                val managerChanged: Boolean = composer.changedInstance(manager)
                var centerCallback: Any? = composer.rememberedValue()
                // The centre callback is rebuilt when a different manager instance arrives, so it
                // never keeps reading from a stale manager.
                if (managerChanged || centerCallback === empty) {
                    centerCallback = androidx.navigation.b_2(29, manager, magnifierSize)
                    composer.updateRememberedValue(centerCallback)
                }
                val center: Function0<Any?> = centerCallback as Function0<Any?>
                val densityChanged: Boolean = composer.changed(density)
                var sizeCallback: Any? = composer.rememberedValue()
                // The size callback is rebuilt when density changes because it holds the density
                // it was created with.
                if (densityChanged || sizeCallback === empty) {
                    sizeCallback = MagnifierSizeCallback(density, magnifierSize, 1)
                    composer.updateRememberedValue(sizeCallback)
                }
                val onSizeChanged: Function1<Any?, Unit> = sizeCallback as Function1<Any?, Unit>
                val factory: c_2 = c_2(9, center, onSizeChanged)
                // Wraps the incoming modifier in a composed modifier whose factory receives both
                // callbacks; no inspector information is attached.
                val result: Modifier = ComposedModifierKt.composed(modifier, InspectorInfoKt.NoInspectorInfo, factory)
                composer.end(false)
                return result
            }
            8 -> {
                // The label may be null; it is passed as is to Text, together with the card text
                // colour and 6 by 4 padding.
                val label: String? = captured as String?
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val style: TextStyle = TextStyles.label
                    val color: Long = ThemeColors.cardText
                    val padding: Modifier = PaddingKt.padding(Modifier.Companion, 6f, 4f)
                    TextKt.Text(label, padding, color, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, style, composer, 48, 12607872, 110584)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val handler: SelectionGestureHandler = captured as SelectionGestureHandler
                // Only p2 is used, as the pointer change; its position drives a drag on the
                // observer with word-level adjustment, so the selection extends by whole words.
                val change: PointerInputChange = p2 as PointerInputChange
                val position: Long = change.position
                val observer: SelectionObserver = handler.observer
                observer.onDrag(position, SelectionAdjustments.Word)
                return Unit
            }
            10 -> {
                val bundle: OfferBundle = captured as OfferBundle
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Shows the bundle's offer title with 16 padding, filling the full width.
                    TextKt.Text(bundle.offer.title, SizeKt.fillMaxWidth(PaddingKt.padding(Modifier.Companion, 16f), 1f), 0L, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val metaInfo: MetaInfo = captured as MetaInfo
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val companion: ModifierCompanion = Modifier.Companion
                    // Builds a full-width row with the theme's background colour on a rectangle,
                    // and nests a column inside it. Each of the two reusable nodes is closed by
                    // one of the two end(true) calls at the bottom of the branch.
                    val background: Modifier = BackgroundKt.background(SizeKt.fillMaxWidth(companion, 1f), AppTheme.colors(composer).surface.background, Shapes.Rectangle)
                    val rowPolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignments.Top, composer, 0)
                    val rowHash: Int = composer.compoundKeyHash.hashCode()
                    val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap()
                    val rowModifier: Modifier = ComposedModifierKt.materialize(background, composer)
                    val factory: NodeConstructor = UiNodeSetters.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy: NodeSetter = UiNodeSetters.SetMeasurePolicy
                    RuntimeKt.set(rowPolicy, setMeasurePolicy, composer)
                    val setLocals: NodeSetter = UiNodeSetters.SetResolvedCompositionLocals
                    RuntimeKt.set(rowLocals, setLocals, composer)
                    val setKeyHash: NodeSetter = UiNodeSetters.SetCompositeKeyHash
                    RuntimeKt.setCompositeKeyHash(composer, rowHash, setKeyHash)
                    val applyDeferred: NodeAction = UiNodeSetters.ApplyDeferred
                    RuntimeKt.applyDeferred(composer, applyDeferred)
                    val setModifier: NodeSetter = UiNodeSetters.SetModifier
                    RuntimeKt.set(rowModifier, setModifier, composer)
                    // The column reuses the row's node factory and setters, but it has its own
                    // measure policy, key hash, locals and materialized modifier.
                    val columnPolicy: ColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignments.Start, composer, 0)
                    val columnHash: Int = composer.compoundKeyHash.hashCode()
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap()
                    val columnModifier: Modifier = ComposedModifierKt.materialize(companion, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeKt.set(columnPolicy, setMeasurePolicy, composer)
                    RuntimeKt.set(columnLocals, setLocals, composer)
                    // Passes the column's key hash together with the same key hash setter and
                    // deferred-apply action that the row used directly.
                    Outlined.setHashAndApply(columnHash, composer, setKeyHash, composer, applyDeferred)
                    RuntimeKt.set(columnModifier, setModifier, composer)
                    // Picks the title in two steps. A null offerCount leaves title null and falls
                    // back to all_offers below; otherwise all_offers_with_number gets
                    // offerCount.toInt(), so 12.0 becomes 12. Each path opens and closes its own
                    // replace group, which keeps the group structure the same whichever path runs.
                    val offerCount: Number? = metaInfo.offerCount
                    var title: String?
                    if (offerCount == null) {
                        composer.startReplaceGroup(-1704188662)
                        composer.end(false)
                        title = null
                    } else {
                        composer.startReplaceGroup(-1704188661)
                        title = StringResources.stringResource(R.string.all_offers_with_number, arrayOf<Any>(offerCount.toInt()), composer)
                        composer.end(false)
                    }
                    // Runs only when no count was available, so the plain all_offers string is
                    // used as the title.
                    if (title == null) {
                        composer.startReplaceGroup(-1301888663)
                        title = StringResources.stringResource(composer, R.string.all_offers)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1301900381)
                        composer.end(false)
                    }
                    val style: TextStyle = TextStyles.title
                    val color: Long = AppTheme.colors(composer).content.primary
                    TextKt.Text(title, PaddingKt.padding(companion, 16f), color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 48,
                            12582912, 131064)
                    // The first end closes the column and the second closes the row, in the
                    // reverse of the order in which they were started.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val tester: AccountTester = captured as AccountTester
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Each of the three buttons remembers its own AccountAction in consecutive
                    // slots, and each is rebuilt when a different tester instance arrives. The
                    // actions differ only in the numeric argument passed with the tester.
                    val profileChanged: Boolean = composer.changedInstance(tester)
                    var getProfile: Any? = composer.rememberedValue()
                    if (profileChanged || getProfile === empty) {
                        getProfile = AccountAction(tester, 27)
                        composer.updateRememberedValue(getProfile)
                    }
                    ComposeComponentsKt.TextButton(R.string.test_get_profile, null, null, false, getProfile as Function0<Unit>, composer, 0, 14)
                    val accessChanged: Boolean = composer.changedInstance(tester)
                    var invalidateAccess: Any? = composer.rememberedValue()
                    if (accessChanged || invalidateAccess === empty) {
                        invalidateAccess = AccountAction(tester, 28)
                        composer.updateRememberedValue(invalidateAccess)
                    }
                    ComposeComponentsKt.TextButton(R.string.test_invalidate_access, null, null, false, invalidateAccess as Function0<Unit>, composer, 0, 14)
                    val refreshChanged: Boolean = composer.changedInstance(tester)
                    var invalidateRefresh: Any? = composer.rememberedValue()
                    if (refreshChanged || invalidateRefresh === empty) {
                        invalidateRefresh = AccountAction(tester, 29)
                        composer.updateRememberedValue(invalidateRefresh)
                    }
                    ComposeComponentsKt.TextButton(R.string.test_invalidate_refresh, null, null, false, invalidateRefresh as Function0<Unit>, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 13 and 14 delegate directly: 13 passes the captured modifier, the padding, the
            // composer and the flags, and 14 renders the captured list of action items inside the
            // given row scope.
            13 -> return ScaffoldedLoaderKt.loaderPaddedContent(captured as Modifier, p1 as PaddingValues, p2 as Composer, p3 as Int)
            14 -> return TopAppBarKt.renderActionItems(captured as List<*>, p1 as RowScope, p2 as Composer, p3 as Int)
            15 -> {
                val task: CancellableTask = captured as CancellableTask
                // The task's state field is cleared through its updater before complete(null)
                // runs.
                CancellableTask.STATE_UPDATER.set(task, null)
                task.complete(null)
                return Unit
            }
            16 -> {
                val session: Session = captured as Session
                // Closes the captured session; all three arguments are ignored.
                session.close()
                return Unit
            }
            17 -> {
                val navigator: SheetNavigator = captured as SheetNavigator
                val sheetEnabled: MutableState<Any?> = navigator.sheetEnabled
                val scope: ColumnScope = p1 as ColumnScope
                val composer: Composer = p2 as Composer
                var changed: Int = p3 as Int
                // When the two bits under mask 6 are zero, they are derived from whether the scope
                // changed: 4 if it did, 2 if not. For example, changed 0 with a new scope becomes
                // 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changed(scope)) 2 else 4)
                }
                // Skip decision for this branch. For example, changed 18 gives 18 and 0x13 equal
                // to 18, so the body may be skipped, while changed 4 gives 0 and always runs.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val stateHolder: StateHolder = SaveableHolderKt.rememberStateHolder(composer)
                    // While sheetEnabled is true, transitions follow the navigator's
                    // transitionsInProgress; otherwise they follow a fresh flow holding an empty
                    // set of entries.
                    val transitions: MutableState<Any?> = androidx.compose.runtime.d_2.b(if ((sheetEnabled as SnapshotMutableState<*>).value as Boolean)
                        navigator.state.transitionsInProgress else FlowFactory.mutableFlowOf(emptySet<NavBackStackEntry>()), composer)
                    // The back stack follows the same choice as the transitions, with an empty
                    // list flow used when the sheet is disabled.
                    val backStack: ObservableFlow = if ((sheetEnabled as SnapshotMutableState<*>).value as Boolean) navigator.state.backStack
                        else FlowFactory.mutableFlowOf(emptyList<NavBackStackEntry>())
                    val navigatorChanged: Boolean = composer.changedInstance(navigator)
                    var effectBlock: Any? = composer.rememberedValue()
                    // The navigator effect is rebuilt only when a different navigator instance
                    // arrives, and the collector below depends on it.
                    if (navigatorChanged || effectBlock === empty) {
                        effectBlock = NavigatorEffect(navigator, null, 25)
                        composer.updateRememberedValue(effectBlock)
                    }
                    val collectBlock: Function2<Any?, Any?, Any?> = effectBlock as Function2<Any?, Any?, Any?>
                    var entryHolder: Any? = composer.rememberedValue()
                    // Holds the entry currently shown in the sheet. It starts as null and is
                    // written by the collector, which receives this same state object.
                    if (entryHolder === empty) {
                        entryHolder = androidx.compose.runtime.d_2.j(null)
                        composer.updateRememberedValue(entryHolder)
                    }
                    val sheetEntry: MutableState<Any?> = entryHolder as MutableState<Any?>
                    val blockChanged: Boolean = composer.changedInstance(collectBlock)
                    var collector: Any? = composer.rememberedValue()
                    if (blockChanged || collector === empty) {
                        collector = LaunchedCollector(collectBlock, sheetEntry, null, 1)
                        composer.updateRememberedValue(collector)
                    }
                    // launchedEffect receives the chosen back stack flow and the remembered
                    // collector, which feeds sheetEntry.
                    RuntimeKt.launchedEffect(backStack, collector as Function2<Any?, Any?, Any?>, composer)
                    // Only while an entry is present does the branch run the entry effect and
                    // install a back handler; otherwise an empty replace group is opened. The
                    // end(false) below closes whichever group was opened.
                    if (sheetEntry.value as NavBackStackEntry? != null) {
                        composer.startReplaceGroup(-1040649768)
                        val entry: NavBackStackEntry? = sheetEntry.value as NavBackStackEntry?
                        val entryNavigatorChanged: Boolean = composer.changedInstance(navigator)
                        var entryEffect: Any? = composer.rememberedValue()
                        if (entryNavigatorChanged || entryEffect === empty) {
                            entryEffect = EntryEffect(navigator, null, 16)
                            composer.updateRememberedValue(entryEffect)
                        }
                        RuntimeKt.launchedEffect(entry, entryEffect as Function2<Any?, Any?, Any?>, composer)
                        // onBack is rebuilt when either the navigator instance or the sheetEntry
                        // state changes, so it never acts on an old entry holder.
                        val backChanged: Boolean = composer.changedInstance(navigator) or composer.changed(sheetEntry)
                        var onBack: Any? = composer.rememberedValue()
                        if (backChanged || onBack === empty) {
                            onBack = BackAction(19, navigator, sheetEntry)
                            composer.updateRememberedValue(onBack)
                        }
                        BackHandlerKt.BackHandler(false, onBack as Function0<Unit>, composer, 0, 1)
                    } else {
                        composer.startReplaceGroup(-1047585274)
                    }
                    composer.end(false)
                    val currentEntry: NavBackStackEntry? = sheetEntry.value as NavBackStackEntry?
                    val sheetState: SheetState = navigator.sheetState
                    // The two SheetCallbacks differ only in their last argument, 0 or 1. Both are
                    // rebuilt when transitions or the navigator change, and they are passed to
                    // SheetContent in that order.
                    val firstChanged: Boolean = composer.changed(transitions) or composer.changedInstance(navigator)
                    var firstCallback: Any? = composer.rememberedValue()
                    if (firstChanged || firstCallback === empty) {
                        firstCallback = SheetCallback(navigator, transitions, 0)
                        composer.updateRememberedValue(firstCallback)
                    }
                    val onFirst: Function1<Any?, Unit> = firstCallback as Function1<Any?, Unit>
                    val secondChanged: Boolean = composer.changed(transitions) or composer.changedInstance(navigator)
                    var secondCallback: Any? = composer.rememberedValue()
                    if (secondChanged || secondCallback === empty) {
                        secondCallback = SheetCallback(navigator, transitions, 1)
                        composer.updateRememberedValue(secondCallback)
                    }
                    // Forwards the scope bits that were derived above under mask 0xe, together
                    // with a fixed extra flag, as SheetContent's changed argument.
                    NavHostContent.SheetContent(scope, currentEntry, sheetState, stateHolder, onFirst, secondCallback as Function1<Any?, Unit>, composer,
                            (changed and 0xe) or 0x200)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val aisle: AisleData = captured as AisleData
                val composer: Composer = p2 as Composer
                val changed: Int = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Shows the aisle name as a section header; the other arguments are fixed
                    // values.
                    ComposeComponentsKt.SectionHeader(aisle.name, false, true, null, composer, 24576, 46)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val style: TextStyle = captured as TextStyle
                val modifier: Modifier = p1 as Modifier
                val composer: Composer = p2 as Composer
                // This replace group is closed by end(false) just before the layout modifier is
                // returned.
                composer.startReplaceGroup(1582736677)
                val density: Density = composer.consume(PlatformLocals.LocalDensity) as Density
                val fontFamilyResolver: FontFamilyResolver = composer.consume(PlatformLocals.LocalFontFamilyResolver) as FontFamilyResolver
                val layoutDirection: LayoutDirection = composer.consume(PlatformLocals.LocalLayoutDirection) as LayoutDirection
                // The style is resolved against the layout direction and recomputed only when the
                // style or the direction's ordinal changes.
                val styleChanged: Boolean = composer.changed(style) or composer.changed(layoutDirection.ordinal)
                var resolved: Any? = composer.rememberedValue()
                if (styleChanged || resolved === empty) {
                    resolved = TextHelpers.resolveDefaults(style, layoutDirection)
                    composer.updateRememberedValue(resolved)
                }
                val resolvedStyle: TextStyle = resolved as TextStyle
                // The typeface state is recomputed when the font resolver or the resolved style
                // changes. Missing span attributes fall back to Normal weight and to the values in
                // the comment below.
                val typefaceChanged: Boolean = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
                var typefaceState: Any? = composer.rememberedValue()
                if (typefaceChanged || typefaceState === empty) {
                    val spanStyle: SpanStyle = resolvedStyle.spanStyle
                    val fontFamily: FontFamily? = spanStyle.fontFamily
                    val fontWeight: FontWeight = spanStyle.fontWeight ?: FontWeight.Normal
                    // 0 is the normal font style, 65535 allows every font synthesis
                    val fontStyle: Int = spanStyle.fontStyle?.value ?: 0
                    val fontSynthesis: Int = spanStyle.fontSynthesis?.value ?: 65535
                    typefaceState = (fontFamilyResolver as FontFamilyResolverImpl).resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    composer.updateRememberedValue(typefaceState)
                }
                val typeface: State<Any?> = typefaceState as State<Any?>
                var sizeHolder: Any? = composer.rememberedValue()
                // The size holder is created once, using the unresolved style and the current
                // typeface, and its minimum size is computed from that style.
                if (sizeHolder === empty) {
                    val initialTypeface: Any? = typeface.value
                    val created = TextFieldSize()
                    sizeHolder = created
                    created.layoutDirection = layoutDirection
                    created.density = density
                    created.fontFamilyResolver = fontFamilyResolver
                    created.style = style
                    created.typeface = initialTypeface
                    created.minSize = TextSizeKt.computeSizeForDefaultText(style, density, fontFamilyResolver)
                    composer.updateRememberedValue(sizeHolder)
                }
                val textFieldSize: TextFieldSize = sizeHolder as TextFieldSize
                val currentTypeface: Any? = typeface.value
                // If any of the five inputs differs from what the holder stored, all five are
                // overwritten and minSize is recomputed. On the first pass this includes replacing
                // the stored style with resolvedStyle whenever the two are not equal.
                if (layoutDirection !== textFieldSize.layoutDirection || density != textFieldSize.density || fontFamilyResolver != textFieldSize.fontFamilyResolver
                        || resolvedStyle != textFieldSize.style || currentTypeface != textFieldSize.typeface) {
                    textFieldSize.layoutDirection = layoutDirection
                    textFieldSize.density = density
                    textFieldSize.fontFamilyResolver = fontFamilyResolver
                    textFieldSize.style = resolvedStyle
                    textFieldSize.typeface = currentTypeface
                    textFieldSize.minSize = TextSizeKt.computeSizeForDefaultText(resolvedStyle, density, fontFamilyResolver)
                }
                val sizeChanged: Boolean = composer.changedInstance(textFieldSize)
                var measureBlock: Any? = composer.rememberedValue()
                if (sizeChanged || measureBlock === empty) {
                    // The measure block is a new b_2 with kind 20 that captures the same holder.
                    // Because the holder is updated in place, the measure pass reads the latest
                    // minSize without the block being rebuilt.
                    measureBlock = b_2(textFieldSize, 20)
                    composer.updateRememberedValue(measureBlock)
                }
                // The result is a layout modifier built on Modifier.Companion with the remembered
                // measure block.
                val result: Modifier = LayoutModifierKt.layout(Modifier.Companion, measureBlock as ComposeFunction3<Any?, Any?, Any?, Any?>)
                composer.end(false)
                return result
            }
            else -> {
                // Kind 20 and any other unlisted kind land here, with p1 as the measure scope, p2
                // as the measurable and p3 as the incoming constraints.
                val textFieldSize: TextFieldSize = captured as TextFieldSize
                val scope: MeasureScope = p1 as MeasureScope
                val measurable: Measurable = p2 as Measurable
                val constraints: Constraints = p3 as Constraints
                // minSize packs the width in the high 32 bits and the height in the low 32 bits.
                val minSize: Long = textFieldSize.minSize
                val value: Long = constraints.value
                val minWidth: Int = Constraints.minWidth(value)
                val current: Long = constraints.value
                // Each part of minSize is clamped into the incoming range, and the results become
                // the copied constraints' minimums. For example, a minSize of 120 by 40 against
                // widths 0 to 100 and heights 48 to 200 gives a width of 100 and a height of 48.
                val placeable: Placeable = measurable.measure(Constraints.copy(value, Ranges.clamp((minSize shr 32).toInt(), minWidth, Constraints.maxWidth(current)), 0,
                        Ranges.clamp((minSize and 0xffffffffL).toInt(), Constraints.minHeight(current), Constraints.maxHeight(current)), 0, 10))
                // Reports the measured placeable's own width and height, and places it through a
                // PlaceAction built around that placeable.
                return MeasureScope.layout(scope, placeable.width, placeable.height, PlaceAction(placeable, 13))
            }
        }
    }
}
