/*
 * Bundles four unrelated callbacks into one class. Each public constructor fixes caseIndex to 0,
 * 1, 2 or 3 and stores its arguments in the untyped slots first to fourth plus one Boolean flag,
 * which invoke casts back per branch. Branch 0 forwards a back-stack entry to NavControllerImpl.o,
 * and branch 1 fills a lazy row with up to nine items plus an optional overflow item. Branch 2
 * sets scale, alpha and transform origin on a graphics layer, and branch 3 handles a tap position
 * on a text field. The primary constructor is private, so only the secondary constructors fix the
 * slot order, and invoke must read the slots in that same order.
 */
package androidx.navigation.internal

import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.c_2
import animation.AnimatedValue
import animation.AppearanceState
import composition.ComposableBlock
import focus.EditCreator
import androidx.compose.ui.geometry.Offset
import graphics.LayerScope
import graphics.OriginPoint
import compose.ime.TextLayout
import kotlin.collections.s_2
import kotlin.jvm.internal.Ref
import lazy.LazyRowScope
import app.ui5.PageAdapter
import ranges.textRange
import app.compose.ItemKeyProvider
import app.compose.RetailerPageComposable
import app.navigation3.PreferenceStore
import snapshot.MutableStateImpl
import snapshot.ReadableState
import snapshot.WritableState
import textfield.ListSnapshot
import textfield.MeasureHolder

// Several single-argument lambdas sharing one class; caseIndex selects the body.
class MultiBranchLambda private constructor(
    val caseIndex: Int,
    val first: Any?,
    val flag: Boolean,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {
    /**
     * Case 0: both BooleanRefs, the controller and the stack are stored unchanged for
     * NavControllerImpl.o, and flag is passed through as given.
     */
    constructor(
        firstRef: Ref.BooleanRef,
        secondRef: Ref.BooleanRef,
        controller: NavControllerImpl,
        flag: Boolean,
        stack: s_2,
    ) : this(0, firstRef, flag, secondRef, controller, stack)

    /**
     * Case 1: the list goes to first and hasOverflow becomes flag. The key and type functions and
     * the optional maxVisible fill the remaining slots.
     */
    constructor(
        receiver: List<*>,
        hasOverflow: Boolean,
        itemKey: Function1<*, *>,
        itemType: Function0<*>,
        maxVisible: Int?,
    ) : this(1, receiver, hasOverflow, itemKey, itemType, maxVisible)

    /**
     * Case 2: appearance, not enabled, goes into first. Enabled becomes flag, which makes invoke
     * choose snapped values over animated ones.
     */
    constructor(
        enabled: Boolean,
        appearance: AppearanceState,
        origin: MutableStateImpl<*>,
        scale: AnimatedValue,
        alpha: AnimatedValue,
    ) : this(2, appearance, enabled, origin, scale, alpha)

    /**
     * Case 3: selectionStore goes into third and layout into fourth, the order in which the else
     * branch reads them back.
     */
    constructor(
        holder: MeasureHolder,
        focusRequester: EditCreator,
        enabled: Boolean,
        selectionStore: PreferenceStore,
        layout: TextLayout,
    ) : this(3, holder, enabled, focusRequester, selectionStore, layout)

    override fun invoke(param: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val firstRef = first as Ref.BooleanRef
                val secondRef = second as Ref.BooleanRef
                val controller = third as NavControllerImpl
                val stack = fourth as s_2
                val entry = param as NavBackStackEntry
                return NavControllerImpl.o(firstRef, secondRef, controller, flag, stack, entry)
            }
            1 -> {
                val self = first as List<*>
                val itemKey = second as Function1<*, *>
                val itemType = third as Function0<*>
                val maxVisible = fourth as Int?

                val main = param as LazyRowScope
                // Only the first nine entries become rows. A list of 12 gives count 9, and the
                // other three are represented only by the overflow item below.
                val visible = self.take(9)
                val count = visible.size
                val itemKeyLambda = ItemKeyProvider(1, visible)
                val itemsPart = RetailerPageComposable(visible, itemKey, 1)
                val itemsContent = ComposableBlock(802480018, itemsPart, true)
                main.items(count, null, itemKeyLambda, itemsContent)
                // The overflow item is added only when flag is set and more than nine entries
                // exist, so a list of exactly nine never gets one.
                if (flag && self.size > 9) {
                    val overflowInner = c_2(1, itemType, maxVisible)
                    val overflowLambda = ComposableBlock(1999621886, overflowInner, true)
                    main.item(content = overflowLambda)
                }
                return Unit
            }
            2 -> {
                val visible = (first as AppearanceState).visible
                val origin = second as MutableStateImpl<*>
                val scale = third as ReadableState<*>
                val alpha = fourth as ReadableState<*>
                val layer = param as LayerScope
                // With flag false, the layer follows the animated scale and alpha states. With
                // flag true, it snaps to 1.0 when visible, or to 0.8 scale and 0.0 alpha when
                // hidden.
                layer.setScaleX(
                    if (!flag) (scale.value as Number).toFloat() else if (visible.value as Boolean) 1.0f else 0.8f
                )
                layer.setScaleY(if (!flag) (scale.value as Number).toFloat() else if (visible.value as Boolean) 1.0f else 0.8f)
                layer.setAlpha(if (!flag) (alpha.value as Number).toFloat() else if (visible.value as Boolean) 1.0f else 0.0f)
                // The origin state holds an OriginPoint, whose packed value is applied as the
                // layer's transform origin.
                layer.setTransformOrigin((origin.value as OriginPoint).packed)
                return Unit
            }
            else -> {
                val holder = first as MeasureHolder
                val focusRequester = second as EditCreator
                val selectionStore = third as PreferenceStore
                val layout = fourth as TextLayout
                val position = param as Offset
                // A tap on an unfocused field asks for focus; on a focused field it shows the
                // keyboard controller, if one exists.
                if (!holder.hasFocus()) {
                    EditCreator.requestFocus(focusRequester)
                } else {
                    val controller = holder.keyboardController
                    if (controller != null) {
                        (controller as PageAdapter).show()
                    }
                }
                // Focus is read again here instead of reusing the first check, and cursor
                // placement also requires flag.
                if (holder.hasFocus() && flag) {
                    if (holder.handleState() != ListSnapshot.Selection) {
                        val layoutResult = holder.layoutResult()
                        if (layoutResult != null) {
                            val rawPosition = position.packedValue
                            val processor = holder.processor
                            val onValueChange = holder.onValueChange
                            // The tap position becomes a layout offset, which
                            // layout.toOriginalOffset then maps before it is used as a collapsed
                            // selection with start equal to end.
                            val offset = layout.toOriginalOffset(layoutResult.offsetForPosition(rawPosition, true))
                            onValueChange.invoke(
                                processor.current.copy(selection = textRange(offset, offset)),
                            )

                            // The handle state switches to Cursor only when the text is non-empty.
                            if (holder.textDelegate.text.content.length > 0) {
                                val cursor = ListSnapshot.Cursor
                                @Suppress("UNCHECKED_CAST")
                                (holder.handleStateHolder as WritableState<ListSnapshot>).value = cursor
                            }
                        }
                    } else {
                        // While the handle state is Selection, the tap goes to the selection store
                        // instead of moving the cursor.
                        selectionStore.clearSelection(position)
                    }
                }
                return Unit
            }
        }
    }
}
