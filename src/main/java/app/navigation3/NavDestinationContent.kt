/*
 * Maps a fixed caseIndex to one block of screen, sheet or list-item content and runs that block
 * when invoked with four untyped arguments. Each branch casts p1 to p4 to the types it expects, so
 * the caller must pass them in that branch's order and types or the cast throws. Case 0 builds and
 * returns a ContextBehaviors. Every other branch emits UI through the UiComposer in p3 and returns
 * Unit. Navigation branches read their parameters from the NavBackStackEntry's Bundle and throw
 * IllegalStateException when a required one is missing, while branches 17 onward first decide from
 * the change bits in p4 whether to run or skip.
 */
package app.navigation3

import android.content.Context
import androidx.navigation.NavBackStackEntry
import animation.AnimatedScope
import browse.BrowseExtras
import browse.BrowseScreens
import browse.CategoryBrowse
import cards.CardScreens
import categories.CategoryDestination
import category.CategoryScreens
import feedback.FeedbackScreens
import image.AsyncImageScope
import image.AsyncImageState
import intl.LocaleSetting
import kotlin.coroutines.CoroutineContext
import layout.Arrangements
import layout.ColumnContentScope
import layout.ColumnLayouts
import layout.Paddings
import app.layout3.SizeModifiers
import app.layout3.minHeight
import lists.ItemScope
import mode.ModeScreens
import nl.alroren.data.greenfield.OfferReference
import app.folder5.RetailerId
import nl.galrelor.reclamefolderandroid.R
import node.NodeSetters
import outline.Outlines
import retailers.RetailerDestination
import runtime.CompositionMarkers
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.compoundKey
import runtime.currentLocals
import runtime.endNode
import runtime.shouldExecute
import runtime.Updaters
import app.analytics.events.AnalyticsScreen as NavigationSource
import text.TextBlocks
import ui.Alignments
import ui.Materializers
import ui.UiModifier
import widgets.Placeholders
import widgets.SheetContentState
import widgets.SheetSkeletons

/**
 * Navigation destination, bottom sheet and list item content; [caseIndex] selects which one runs.
 */
class NavDestinationContent(val caseIndex: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Dispatch is by caseIndex alone, and p1 to p4 are interpreted only after the branch is
     * chosen; any index outside 0 to 19, negatives included, lands in the final image placeholder
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0 is the only branch that returns something other than Unit: the coroutine
                // context, Android context, kind and locale are handed to ContextBehaviors in that
                // order.
                val context = p1 as CoroutineContext
                val appContext = p2 as Context
                val kind = p3 as ContextBehaviorKind
                val locale = p4 as LocaleSetting
                return ContextBehaviors(context, appContext, kind, locale)
            }
            1 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                // Destination branches pass the change flags, the animation scope and the
                // back-stack entry to Outlines.checkComposableArgs before drawing, together with
                // the literal parameter names for the scope and the entry.
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                CardScreens.CardsOverview(null, composer, 0)
                return Unit
            }
            2 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                CardScreens.CardsEditor(null, null, composer, 0)
                return Unit
            }
            3 -> {
                // Sheet variant: the receiver is a ColumnContentScope rather than an
                // AnimatedScope, and no argument check runs before CardsSheet is drawn.
                p1 as ColumnContentScope
                p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                p4 as Int
                val marker = CompositionMarkers.current
                CardScreens.CardsSheet(null, composer, 0)
                return Unit
            }
            4 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                // A missing Bundle throws, but a Bundle without the cardId key does not:
                // Bundle.getInt then yields 0, so CardDetail would receive card 0.
                val arguments = entry.arguments ?: throw IllegalStateException("cardId is null")
                CardScreens.CardDetail(arguments.getInt("cardId"), null, composer, 0)
                return Unit
            }
            5 -> {
                // These casts accept null for the scope, entry and composer, yet p4 must still be
                // a non-null Int; the branch reads the composition marker and emits nothing.
                p1 as ColumnContentScope?
                p2 as NavBackStackEntry?
                p3 as UiComposer?
                p4 as Int
                val marker = CompositionMarkers.current
                return Unit
            }
            6 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "backStackEntry")
                val marker = CompositionMarkers.current
                val arguments = entry.arguments
                // A null Bundle and an absent key both fall back to false, so the feedback form
                // opens only when openFeedbackForm is stored as true.
                FeedbackScreens.FeedbackScreen(arguments?.getBoolean("openFeedbackForm") ?: false, null, composer, 0)
                return Unit
            }
            7 -> {
                p1 as AnimatedScope
                p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                p4 as Int
                val marker = CompositionMarkers.current
                // Cases 7 and 8 both render ModeScreen without the argument check and without
                // reading the entry; they differ only in the leading flag (false here, true in
                // case 8) and the two trailing Int arguments.
                ModeScreens.ModeScreen(false, null, composer, 0, 3)
                return Unit
            }
            8 -> {
                p1 as AnimatedScope
                p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                p4 as Int
                val marker = CompositionMarkers.current
                ModeScreens.ModeScreen(true, null, composer, 6, 2)
                return Unit
            }
            9 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                // Both id and categoryId are required and are read from the entry's Bundle as
                // strings; if either is missing, or there is no Bundle at all, the branch throws
                // before anything is drawn.
                val argument = CategoryDestination.argument
                val id = entry.arguments?.getString("id")
                    ?: throw IllegalStateException("id is null")
                val categoryId = entry.arguments?.getString("categoryId")
                    ?: throw IllegalStateException("category id is null")
                CategoryScreens.CategoryDetailScreen(id, categoryId, null, composer, 0)
                return Unit
            }
            10 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                BrowseScreens.BrowseHome(null, composer, 0)
                return Unit
            }
            11 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                BrowseExtras.ExtrasScreen(null, composer, 0)
                return Unit
            }
            12 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                val argument = RetailerDestination.argument
                val categoryId = entry.arguments?.getString("categoryId")
                    ?: throw IllegalStateException("categoryId is null")
                // The categoryId string goes to CategoryBrowseScreen as is, with no wrapping type.
                CategoryBrowse.CategoryBrowseScreen(categoryId, null, composer, 0)
                return Unit
            }
            13 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                // The source argument is optional: when absent, RetailerScreen receives
                // NavigationSource.Unknown; when present, it is resolved with
                // NavigationSource.valueOf, so it must spell a constant name exactly.
                val sourceName = entry.arguments?.getString("source")
                val source = sourceName?.let { NavigationSource.valueOf(it) } ?: NavigationSource.Unknown
                val argument = RetailerDestination.argument
                val retailerId = entry.arguments?.getString("retailerId")
                    ?: throw IllegalStateException("retailerId is null")
                // The retailerId string is wrapped in RetailerId before being passed on, unlike
                // case 16, which passes its retailerPermaName string unchanged.
                BrowseScreens.RetailerScreen(RetailerId(retailerId), source, null, composer, 0)
                return Unit
            }
            14 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                val argument = RetailerDestination.argument
                val offerId = entry.arguments?.getString("offerId")
                    ?: throw IllegalStateException("offerIdArgument is null")
                // The offer is referenced by offerId alone; from this route the second
                // OfferReference value is always null.
                BrowseScreens.OfferScreen(OfferReference(offerId, null), null, composer, 0)
                return Unit
            }
            15 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                val argument = RetailerDestination.argument
                val retailerId = entry.arguments?.getString("retailerId")
                    ?: throw IllegalStateException("retailerId is null")
                // Uses the same required retailerId handling as case 13, but takes no source
                // argument.
                BrowseScreens.RetailerOffersScreen(RetailerId(retailerId), null, composer, 0)
                return Unit
            }
            16 -> {
                val scope = p1 as AnimatedScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as UiComposer
                Outlines.checkComposableArgs(p4 as Int, scope, "\$this\$composable", entry, "it")
                val marker = CompositionMarkers.current
                val argument = RetailerDestination.argument
                val retailerPermaName = entry.arguments?.getString("retailerPermaName")
                    ?: throw IllegalStateException("retailerPermaName is null")
                BrowseScreens.RetailerByNameScreen(retailerPermaName, null, composer, 0)
                return Unit
            }
            17 -> {
                p1 as ColumnContentScope
                p2 as SheetContentState
                val composer = p3 as UiComposer
                val changed = p4 as Int
                // Skip the body when no parameter changed
                val parametersChanged = (changed and 0x81) != 128
                val flags = changed and 1
                val composerImpl = composer as UiComposerImpl
                // Both paths go through the composer: the running path emits the medium sample
                // text, and the other path calls skipToGroupEnd instead.
                if (composerImpl.shouldExecute(flags, parametersChanged)) {
                    val marker = CompositionMarkers.current
                    TextBlocks.sampleText(R.string.sample_medium, null, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                p1 as ColumnContentScope
                p2 as SheetContentState
                val composer = p3 as UiComposer
                val changed = p4 as Int
                // Case 18 repeats case 17 exactly, including the same string resource.
                val parametersChanged = (changed and 0x81) != 128
                val flags = changed and 1
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(flags, parametersChanged)) {
                    val marker = CompositionMarkers.current
                    TextBlocks.sampleText(R.string.sample_medium, null, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                // List-item content: the Int index in p2 is cast but does not vary the output, so
                // every index draws the same skeleton.
                p1 as ItemScope
                p2 as Int
                val composer = p3 as UiComposer
                val changed = p4 as Int
                val parametersChanged = (changed and 0x81) != 128
                val flags = changed and 1
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(flags, parametersChanged)) {
                    val marker = CompositionMarkers.current
                    val modifierCompanion: UiModifier = UiModifier
                    // The column has a fixed height of 180, stacks its children from the top and
                    // aligns them to the start edge.
                    val columnModifier = SizeModifiers.height(modifierCompanion, 180)
                    val arrangement = Arrangements.top
                    val measurePolicy = ColumnLayouts.measurePolicy(arrangement, Alignments.start, composerImpl, 0)
                    // The compound key, composition locals and materialized modifier are gathered
                    // before the node is started, because the updaters below write them into it.
                    val compoundKeyHash = composerImpl.compoundKey.hashCode()
                    val locals = composerImpl.currentLocals()
                    val materialized = Materializers.materialize(columnModifier, composerImpl)
                    val factory = NodeSetters.factory
                    // Emit the column layout node
                    composerImpl.startReusableNode()
                    // createNode runs only while the composer is inserting; otherwise useNode
                    // takes the node already in place, and the updaters then write the current
                    // values into whichever node that is.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updaters.update(measurePolicy, NodeSetters.setMeasurePolicy, composerImpl)
                    Updaters.update(locals, NodeSetters.setLocals, composerImpl)
                    Updaters.updateKey(composerImpl, compoundKeyHash, NodeSetters.setCompoundKey)
                    Updaters.applyTo(composerImpl, NodeSetters.initialize)
                    Updaters.update(materialized, NodeSetters.setModifier, composerImpl)
                    // The header skeleton and the placeholder box are emitted between
                    // startReusableNode and endNode, so they become children of this column.
                    SheetSkeletons.skeletonHeader(composerImpl, 0)
                    // The placeholder fills the full width (fraction 1.0) and has a minimum height
                    // of 56, with the padding modifier applied inside the minimum height in the
                    // chain.
                    Placeholders.placeholderBox(
                        SizeModifiers.fillWidth(
                            SizeModifiers.minHeight(Paddings.paddingWithDefaults(modifierCompanion, 0.0f, 8, 1), 56),
                            1.0f
                        ),
                        false,
                        0L,
                        0L,
                        composerImpl,
                        6,
                        14
                    )
                    // Closes the column node opened by startReusableNode; it is reached only on
                    // the running path, so every start has a matching end.
                    composerImpl.endNode(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Fallback for every other caseIndex: image-loading slot content that shows the
                // generic image placeholder whatever the AsyncImageState holds.
                p1 as AsyncImageScope
                p2 as AsyncImageState
                val composer = p3 as UiComposer
                val changed = p4 as Int
                val parametersChanged = (changed and 0x81) != 128
                val flags = changed and 1
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(flags, parametersChanged)) {
                    val marker = CompositionMarkers.current
                    Placeholders.imagePlaceholder(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
