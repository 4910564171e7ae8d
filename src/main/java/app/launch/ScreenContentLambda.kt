/*
 * Renders several pieces of screen content behind one Function3 object: a navigation host box with
 * a launch effect, a notification settings column, a text-and-link row item, and a cursor-drawing
 * modifier. The constructor stores up to four captured values in first to fourth, and invoke casts
 * them back according to variant, so each value must sit in the slot its branch reads. Branches 0
 * to 2 take padding or a row scope, a composer and changed flags, emit nodes and return Unit. Any
 * other variant treats p1 as a modifier and returns a modifier. Each branch opens and closes its
 * own composer groups, and remembered values are rebuilt only when the inputs they capture change.
 */
package app.launch

import androidx.navigation.NavHostController
import app.draw.DrawModifiers
import app.notifications.NotificationSettingsState
import app.theme.AppThemeAccess
import app.theme.FontWeights
import callbacks.CallbackAdapter
import components.CommonComponents
import content.SettingsContentLambda
import cursor.CursorBlinkState
import drawing.CursorDrawLambda
import effects.CursorBlinkEffect
import graphics.PaintBrush
import graphics.SolidFill
import icons.VectorIcon
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.ContentPadding
import layout.FlowRowContext
import layout.LayoutModifiers
import app.layout3.SizeModifiers
import material.TextComponents
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.androidapp.navigation.MainNavScreenKt
import nl.alroren.navigation.scaffold.AppUiController
import platform.PlatformLocals
import platform.WindowInfoState
import runtime.ComposerConstants
import runtime.MutableValueState
import runtime.RuntimeFunctions
import runtime.UiComposer
import runtime.UiComposerImpl
import sections.CardSectionKt
import text.SelectionRange
import text.field.EditorState
import text.input.EditorValue
import text.input.OffsetTranslator
import ui.Alignments
import functional.ComposedModifier
import ui.UiModifier
import ui.node.NodeCallbacks
import widgets.AppModifiers
import widgets.SettingsToggleKt

/**
 * Several composable lambda bodies in one class; [variant] picks the body that [invoke] runs.
 */
class ScreenContentLambda(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds variant 1 for the notification settings body. onAction goes into third and onSelect
     * into fourth, which is the slot order the variant 1 branch of invoke reads back. Swapping
     * them here would hand each cast the wrong callback.
     */
    constructor(
        state: NotificationSettingsState,
        onTogglePush: Function0<*>,
        onSelect: Function1<*, *>,
        onAction: Function0<*>,
    ) : this(1, state, onTogglePush, onAction, onSelect)

    /**
     * The meaning of p1 depends on variant: content padding, row scope or modifier. p2 is the
     * composer and p3 the changed flags, which the last branch does not use. A value stored under
     * the wrong variant fails at its first cast with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns for an empty slot. Each remember step below
        // compares against it by identity to decide when to create its value the first time.
        val empty = ComposerConstants.EMPTY
        when (variant) {
            0 -> {
                val navController = first as NavHostController
                val appUiController = second as AppUiController
                val launchHandler = third as LaunchHandler
                val onEvent = fourth as Function1<*, *>
                val paddingValues = p1 as ContentPadding
                val composer = p2 as UiComposer
                var changed = p3 as Int
                // When the caller left bits 6 clear, the composer is asked whether paddingValues
                // changed, and 4 is ORed in if it did and 2 if not. For example, changed = 0 with
                // new padding becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as UiComposerImpl).changed(paddingValues)) 4 else 2
                }
                val composerImpl = composer as UiComposerImpl
                // With changed = 18, 18 and 0x13 is 18, so the second argument is false and the
                // composer may skip. With changed = 4, 4 and 0x13 is 0, which is not 18, so the
                // body runs.
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The chain is fillMaxSize, then the screen background, then padding, then
                    // consuming the insets. Because the background comes before the padding, it
                    // also covers the padded area.
                    val modifier = LayoutModifiers.consumeWindowInsets(
                        LayoutModifiers.padding(
                            AppModifiers.screenBackground(SizeModifiers.fillMaxSize(UiModifier, 1.0f)),
                            paddingValues
                        ),
                        paddingValues
                    )
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, composerImpl)
                    val factory = NodeCallbacks.nodeFactory
                    // Emits the container node that hosts the navigation graph.
                    composerImpl.startReusableNode()
                    // inserting is true on the first composition at this spot, so a new node is
                    // built from the factory. On later passes the existing node is reused and only
                    // the updates below apply to it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // These calls attach the measure policy, composition locals, key hash and
                    // materialized modifier to the node just started. They must run after the node
                    // is created or reused and before its children are emitted.
                    RuntimeFunctions.updateNode(measurePolicy, NodeCallbacks.setMeasurePolicy, composerImpl)
                    RuntimeFunctions.updateNode(localMap, NodeCallbacks.setCompositionLocals, composerImpl)
                    RuntimeFunctions.setCompositeKeyHash(composerImpl, compositeKeyHash, NodeCallbacks.setCompositeKeyHash)
                    RuntimeFunctions.initializeNode(composerImpl, NodeCallbacks.nodeSetup)
                    RuntimeFunctions.updateNode(materialized, NodeCallbacks.setModifier, composerImpl)
                    // The navigation graph is composed inside the padded box, so every destination
                    // gets the scaffold padding.
                    MainNavScreenKt.NavigationGraph(
                        navController,
                        appUiController,
                        composerImpl,
                        AppUiController.`$stable` shl 3
                    )
                    // Eager or rather than ||, so all three changed checks run on every pass and
                    // the composer sees the same sequence of calls each time.
                    val invalid = composerImpl.changedInstance(appUiController) or
                        composerImpl.changedInstance(launchHandler) or
                        composerImpl.changed(onEvent)
                    // The launch effect lambda is rebuilt only when the controller, the handler or
                    // onEvent differs from the previous pass, or when the slot is still empty.
                    // Otherwise the stored instance is reused.
                    var effect = composerImpl.rememberedValue()
                    if (invalid || effect === empty) {
                        effect = LaunchEffects(appUiController, launchHandler, onEvent, null, 1)
                        composerImpl.updateRememberedValue(effect)
                    }
                    // Starts the remembered effect with navController as its key.
                    RuntimeFunctions.launchedEffect(navController, effect as Function2<*, *, *>, composerImpl)
                    // end(true) pairs with startReusableNode above. The replace groups in this
                    // class close with end(false).
                    composerImpl.end(true)
                } else {
                    // Nothing changed and skipping is allowed, so the composer jumps past the
                    // whole group and keeps the nodes it already has.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val state = first as NotificationSettingsState
                val onTogglePush = second as Function0<*>
                val onSelect = fourth as Function1<*, *>
                val onAction = third as Function0<*>
                val paddingValues = p1 as ContentPadding
                val composer = p2 as UiComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as UiComposerImpl).changed(paddingValues)) 4 else 2
                }
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Only the top and bottom values of paddingValues are used. Both sides get a
                    // fixed 16, so any horizontal inset in paddingValues does not reach this
                    // column.
                    val topPadding = paddingValues.calculateTopPadding()
                    val bottomPadding = paddingValues.calculateBottomPadding()
                    val horizontalPadding = 16f
                    val modifier = LayoutModifiers.padding(
                        UiModifier,
                        horizontalPadding,
                        topPadding,
                        horizontalPadding,
                        bottomPadding
                    )
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                    val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(modifier, composerImpl)
                    val factory = NodeCallbacks.nodeFactory
                    // Emits the column node that holds the settings rows.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    RuntimeFunctions.updateNode(measurePolicy, NodeCallbacks.setMeasurePolicy, composerImpl)
                    RuntimeFunctions.updateNode(localMap, NodeCallbacks.setCompositionLocals, composerImpl)
                    RuntimeFunctions.setCompositeKeyHash(composerImpl, compositeKeyHash, NodeCallbacks.setCompositeKeyHash)
                    RuntimeFunctions.initializeNode(composerImpl, NodeCallbacks.nodeSetup)
                    RuntimeFunctions.updateNode(materialized, NodeCallbacks.setModifier, composerImpl)
                    // Children follow in column order: the section title, the push toggle, then a
                    // card that holds the rest of the settings.
                    CommonComponents.SectionTitle(R.string.notifications, null, composerImpl, 0)
                    val pushNotificationsEnabled = state.pushNotificationsEnabled
                    val toggleChanged = composerImpl.changed(onTogglePush)
                    // The checked-change callback wraps onTogglePush. It is remembered and
                    // recreated only when onTogglePush itself changes, so the toggle keeps the
                    // same callback object across recompositions.
                    var onCheckedChange = composerImpl.rememberedValue()
                    if (toggleChanged || onCheckedChange === empty) {
                        onCheckedChange = CallbackAdapter(1, onTogglePush)
                        composerImpl.updateRememberedValue(onCheckedChange)
                    }
                    SettingsToggleKt.SettingsToggle(
                        R.string.push_notifications,
                        R.string.push_notifications_description,
                        pushNotificationsEnabled,
                        onCheckedChange as Function1<*, *>,
                        composerImpl,
                        0
                    )
                    // The card body is a composable lambda remembered under a fixed key.
                    // SettingsContentLambda receives state, onSelect and onAction, which is how
                    // those three values reach the card's contents.
                    CardSectionKt.CardSection(
                        null,
                        ComposableLambdas.rememberLambda(
                            2074012316,
                            SettingsContentLambda(state, onSelect, onAction, 6),
                            composerImpl
                        ),
                        composerImpl,
                        48,
                        1
                    )
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // text is required, while actionLabel and actionIcon may be null. A null
                // actionLabel drops the link button entirely, whatever actionIcon holds.
                val text = first as String
                val actionLabel = second as String?
                val actionIcon = third as VectorIcon?
                val onClick = fourth as Function0<*>
                val scope = p1 as FlowRowContext
                val composer = p2 as UiComposer
                var changed = p3 as Int
                // Same flag handling as the other branches, but here the check is whether the row
                // scope changed.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as UiComposerImpl).changed(scope)) 4 else 2
                }
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The text gets weight 1 in the row and the link button gets no weight. Both
                    // pieces are aligned in the row through alignInRow.
                    val modifier = scope.alignInRow(scope.weight(UiModifier, 1.0f))
                    val fontWeight = FontWeights.emphasized
                    TextComponents.StyledText(
                        text,
                        modifier,
                        AppThemeAccess.current(composerImpl).colors.primaryText,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        2,
                        0,
                        fontWeight,
                        composerImpl,
                        0,
                        12607872,
                        110584
                    )
                    // Separate replace-group keys for the with-button and without-button cases
                    // keep the two layouts in different groups. Switching between them therefore
                    // replaces the content rather than reusing the other case's slots.
                    if (actionLabel == null) {
                        composerImpl.startReplaceGroup(1860924581)
                    } else {
                        composerImpl.startReplaceGroup(1860924582)
                        CommonComponents.LinkButton(
                            actionLabel,
                            scope.alignInRow(UiModifier),
                            null,
                            actionIcon,
                            false,
                            0L,
                            false,
                            onClick,
                            composerImpl,
                            12582912,
                            116
                        )
                    }
                    // Closes whichever replace group was opened above. Each path opens exactly
                    // one, so this single end keeps the groups balanced.
                    composerImpl.end(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any variant other than 0 to 2 builds a cursor modifier. p1 is the modifier to
                // extend, p2 is already the composer implementation, and the branch returns a
                // modifier instead of Unit.
                val cursorBrush = first as PaintBrush
                val editorState = second as EditorState
                val value = third as EditorValue
                val offsetTranslator = fourth as OffsetTranslator
                val modifier = p1 as UiModifier
                val composerImpl = p2 as UiComposerImpl
                // This group is closed by the last end before return, and the inner replace groups
                // nest inside it.
                composerImpl.startReplaceGroup(-84507373)
                // The blink state is remembered per value of the platform's cursor-blink setting,
                // so switching that setting creates a fresh CursorBlinkState.
                val blinkEnabled = composerImpl.consume(PlatformLocals.cursorBlinkEnabled) as Boolean
                val blinkChanged = composerImpl.changed(blinkEnabled)
                var rememberedBlink = composerImpl.rememberedValue()
                if (blinkChanged || rememberedBlink === empty) {
                    rememberedBlink = CursorBlinkState(blinkEnabled)
                    composerImpl.updateRememberedValue(rememberedBlink)
                }
                val blinkState = rememberedBlink as CursorBlinkState
                // The cursor is drawn for any brush except a solid fill with colour value 16L.
                val drawsCursor = !(cursorBrush is SolidFill && cursorBrush.value == 16L)
                val result: UiModifier
                // All four conditions must hold for a cursor to be drawn: the window has focus,
                // the editor has focus, the selection is collapsed to a caret rather than a range,
                // and the brush is drawable.
                if (((composerImpl.consume(PlatformLocals.windowInfo) as WindowInfoState).windowFocused as MutableValueState).value as Boolean &&
                    editorState.hasFocus() &&
                    SelectionRange.isCollapsed(value.selection) &&
                    drawsCursor
                ) {
                    composerImpl.startReplaceGroup(-707487962)
                    val valueText = value.text
                    val selection = value.selection
                    // Wrapping the selection lets it serve as an effect key next to the text, so
                    // the blink effect is keyed on both the text and the caret position.
                    val selectionKey = SelectionRange(selection)
                    val blinkInstanceChanged = composerImpl.changedInstance(blinkState)
                    var blinkEffect = composerImpl.rememberedValue()
                    // The blink effect lambda is recreated only when a different CursorBlinkState
                    // instance is remembered, for example after the blink setting changes.
                    if (blinkInstanceChanged || blinkEffect === empty) {
                        blinkEffect = CursorBlinkEffect(blinkState, null, 1)
                        composerImpl.updateRememberedValue(blinkEffect)
                    }
                    RuntimeFunctions.launchedEffect(valueText, selectionKey, blinkEffect as Function2<*, *, *>, composerImpl)
                    // Eager or again, so all five checks run on every pass. The draw lambda is
                    // rebuilt when the blink state, translator, value, editor state or brush
                    // differs.
                    val invalid = composerImpl.changedInstance(blinkState) or
                        composerImpl.changedInstance(offsetTranslator) or
                        composerImpl.changed(value) or
                        composerImpl.changedInstance(editorState) or
                        composerImpl.changed(cursorBrush)
                    var drawCursor = composerImpl.rememberedValue()
                    if (invalid || drawCursor === empty) {
                        drawCursor = CursorDrawLambda(blinkState, offsetTranslator, value, editorState, cursorBrush, 8)
                        composerImpl.updateRememberedValue(drawCursor)
                    }
                    // drawWithContent lets the draw lambda paint around the modifier's own
                    // content, and this extended modifier is the result.
                    result = DrawModifiers.drawWithContent(modifier, drawCursor as Function1<*, *>)
                    composerImpl.end(false)
                } else {
                    // An empty replace group under its own key keeps the group layout consistent
                    // when no cursor is drawn.
                    composerImpl.startReplaceGroup(-705473241)
                    composerImpl.end(false)
                    result = UiModifier
                }
                // Closes the outer group opened at the start of this branch. It must come after
                // both inner paths have closed their replace groups.
                composerImpl.end(false)
                return result
            }
        }
    }
}
