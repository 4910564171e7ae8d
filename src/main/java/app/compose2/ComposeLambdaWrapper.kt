/*
 * Packs three captured values and an integer kind into one two-argument function, and invoke picks
 * its behaviour from kind. Kinds 0 to 11 each have a branch, and every other kind, including the
 * 12 set by the scroll constructor, falls to the last branch. Every branch except kind 2 treats
 * the first argument as a ComposeContext and ignores the second. It passes the three values to one
 * view function with a fixed flag value and returns Unit. Kind 2 is a measure pass that reads a
 * slot measure scope and the incoming constraints, and it returns the layout it builds.
 */
package app.compose2

import common.SectionViews
import content.ContentItem
import containers.ScrollContainers
import forms.FormMode
import forms.FormModel
import formviews.FormScreens
import functions.Lambda3
import helpers.FieldViews
import helpers.ListViews
import helpers.PromptViews
import kotlin.jvm.internal.Ref
import lambdas.ComposableBlock
import links.LinkViews
import material.PanelState
import app.jobs.SpacerComposable
import material.TabBounds
import material.TabDefaults
import material.TabPlacement
import material.TabSlots
import measure.Layouts
import measure.MeasurableItem
import measure.SlotMeasureScope
import options.OptionGroup
import options.OptionModel
import panels.PanelModel
import panels.PanelViews
import profiles.ProfileModel
import prompts.PromptModel
import runtime.ComposeContext
import runtime.NodeUpdater
import scrolling.ScrollModel
import sessions.SessionModel
import settings.SettingsViews
import ui.ModifierChain
import units.ConstraintFactory
import units.DpValue
import units.Errors
import units.SizeConstraints
import vectors.VectorImage
import java.net.URL

/**
 * The fourth parameter is not stored. The runtime types of first, second and third must match the
 * casts in the branch for kind, or invoke throws ClassCastException.
 */
class ComposeLambdaWrapper(val first: Any?, val second: Any?, val third: Any?, unused: Int, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the tab-row measuring function as kind 2: tab content first, the extra two-argument
     * content second and the trailing three-argument content third.
     */
    constructor(first: ComposableBlock, second: Function2<*, *, *>, third: Lambda3) : this(first, second, third, 0, 2)

    /**
     * Arguments arrive in a different order than they are stored. The scroll model becomes first,
     * the content second and the modifier third, which matches the casts in the fallback branch.
     */
    constructor(third: ModifierChain, first: ScrollModel, second: ComposableBlock, unused: Int) : this(first, second, third, unused, 12)

    /**
     * Panel variant for kind 1. The content is stored as second and the modifier as third, which
     * is the order the kind 1 branch reads them back.
     */
    constructor(first: PanelState, third: ModifierChain, second: ComposableBlock, unused: Int) : this(first, second, third, unused, 1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val item = first as ContentItem
                val handler = second as ItemHandler
                val modifier = third as ModifierChain
                SectionViews.render(item, handler, modifier, p1 as ComposeContext, NodeUpdater.changedFlags(1))
                return Unit
            }

            1 -> {
                val state = first as PanelState
                val modifier = third as ModifierChain
                val content = second as ComposableBlock
                SpacerComposable.panel(state, modifier, content, p1 as ComposeContext, NodeUpdater.changedFlags(391))
                return Unit
            }

            2 -> {
                // Measures the tabs with equal widths and the tallest height
                val content = first as ComposableBlock
                val extraContent = second as Function2<*, *, *>
                val trailingContent = third as Lambda3
                val scope = p1 as SlotMeasureScope
                val constraints = p2 as SizeConstraints
                // Each tab gets an equal share of the maximum width. For example, 1080 px over 4
                // tabs gives 270 px each. Integer division drops the remainder, so 1081 px also
                // gives 270.
                val width = SizeConstraints.maxWidth(constraints.packed)
                val measurables = scope.subcompose(TabSlots.Tabs, content)
                val size = measurables.size
                // Kept in an IntRef so the same object can be handed to TabPlacement. It stays 0
                // when there are no tabs, so no division by zero happens.
                val tabWidth = Ref.IntRef()
                if (size > 0) {
                    tabWidth.element = width / size
                }
                // The row height is the largest height any tab needs at the shared tab width.
                var tallest = 0
                val count = measurables.size
                for (i in 0 until count) {
                    val measurable = measurables[i] as MeasurableItem
                    val current = tallest
                    tallest = Math.max(measurable.heightFor(tabWidth.element), current)
                }
                val height = tallest
                val placeables = ArrayList<Any?>(measurables.size)
                for (i in 0 until count) {
                    val measurable = measurables[i] as MeasurableItem
                    val element = tabWidth.element
                    // Both tabWidth and height must be non-negative before the fixed constraints
                    // are built; otherwise Errors.raise is called.
                    if (element < 0 || height < 0) {
                        Errors.raise("maxWidth must be >= than minWidth,\nmaxHeight must be >= than minHeight,\nminWidth and minHeight must be >= 0")
                    }
                    // Min equals max on both axes, which forces every tab to exactly tabWidth by
                    // height.
                    placeables.add(measurable.measureWith(ConstraintFactory.create(element, element, height, height)))
                }
                val positions = ArrayList<Any?>(size)
                for (i in 0 until size) {
                    // The indicator starts from the tab's intrinsic width at the row height,
                    // capped at the tab width. It is then converted to dp, and TabDefaults.padding
                    // is removed on both sides.
                    val contentWidth = scope.toDp(Math.min((measurables[i] as MeasurableItem).widthFor(height), tabWidth.element)) - TabDefaults.padding * 2
                    var indicatorWidth = DpValue(contentWidth)
                    val minWidth = DpValue(24f)
                    // Clamped to at least 24 dp: a computed 10 dp becomes 24, while 40 dp is kept.
                    if (indicatorWidth.compareTo(minWidth) < 0) {
                        indicatorWidth = minWidth
                    }
                    // The left offset is i times the tab width, in dp. With 270 px tabs, the third
                    // tab starts at the dp value of 540 px.
                    positions.add(TabBounds(scope.toDp(tabWidth.element) * i, scope.toDp(tabWidth.element), indicatorWidth.value))
                }
                // The layout uses the full max width and the tallest height. TabPlacement receives
                // the measured tabs, both extra contents, the shared tab width, the constraints
                // and the bounds.
                return Layouts.layout(scope, width, height,
                    TabPlacement(placeables, scope, extraContent, tabWidth, constraints, height, trailingContent, positions, width))
            }

            3 -> {
                val model = first as PanelModel
                val onDismiss = second as Function0<*>
                val onSelect = third as Function1<*, *>
                PanelViews.render(model, onDismiss, onSelect, p1 as ComposeContext, NodeUpdater.changedFlags(1))
                return Unit
            }

            4 -> {
                val name = first as String
                val mode = second as String
                val model = third as FormModel
                FieldViews.render(name, mode, model, p1 as ComposeContext, NodeUpdater.changedFlags(1))
                return Unit
            }

            5 -> {
                val code = first as String
                val mode = second as FormMode
                val onExecuteCode = third as Function0<*>
                FormScreens.render(code, mode, onExecuteCode, p1 as ComposeContext, NodeUpdater.changedFlags(1))
                return Unit
            }

            6 -> {
                val list = first as List<*>
                val pos = second as Function2<*, *, *>
                val onSelect = third as Function1<*, *>
                ListViews.render(list, pos, onSelect, p1 as ComposeContext, NodeUpdater.changedFlags(1))
                return Unit
            }

            7 -> {
                val prompt = first as PromptModel
                val onConfirm = second as Function0<*>
                val onDismiss = third as Function0<*>
                PromptViews.render(prompt, onConfirm, onDismiss, p1 as ComposeContext, NodeUpdater.changedFlags(9))
                return Unit
            }

            8 -> {
                val label = first as String
                val icon = second as VectorImage
                val onClick = third as Function0<*>
                LinkViews.iconLink(label, icon, onClick, p1 as ComposeContext, NodeUpdater.changedFlags(1))
                return Unit
            }

            9 -> {
                val url = first as URL
                val label = second as String
                val onClick = third as Function0<*>
                LinkViews.urlLink(url, label, onClick, p1 as ComposeContext, NodeUpdater.changedFlags(1))
                return Unit
            }

            10 -> {
                val session = first as SessionModel
                val profile = second as ProfileModel
                val option = third as OptionModel
                SettingsViews.summary(session, profile, option, p1 as ComposeContext, NodeUpdater.changedFlags(1))
                return Unit
            }

            11 -> {
                val group = first as OptionGroup
                val onDismiss = second as Function0<*>
                val onSelect = third as Function1<*, *>
                SettingsViews.optionList(group, onDismiss, onSelect, p1 as ComposeContext, NodeUpdater.changedFlags(1))
                return Unit
            }

            else -> {
                // Reached by kind 12 from the scroll constructor and by any kind outside 0 to 11.
                val modifier = third as ModifierChain
                val scrollState = first as ScrollModel
                val content = second as ComposableBlock
                ScrollContainers.render(modifier, scrollState, content, p1 as ComposeContext, NodeUpdater.changedFlags(385))
                return Unit
            }
        }
    }

}
