/*
 * Renders the body of the category detail screen inside the given content padding, in one of two
 * layouts chosen by branch. Branch 0 builds a full-size box holding a column. The column shows a
 * loading indicator, a retry view, or a lazy column filled by CategoryDetailLazyContent, depending
 * on the load state. Around that column, branch 0 also keeps a remembered visibility tracker, a
 * scroll index state and a pending value, runs effects keyed on them, and shows a snackbar message
 * host. Branch 1 builds a column with a themed header bar, a tab row and the content of the
 * selected tab. The two public constructors store their different arguments in the same untyped
 * fields, and invoke casts those fields back according to branch.
 */
package app.category2

import androidx.compose.runtime.d_2
import app.category.CategoryDetailsViewState
import app.components.CommonComponents
import app.dnr.MetaInfo
import app.drawing.Backgrounds
import app.effects.EffectBlock
import app.effects.PendingValueEffect
import app.folder5.AisleData
import app.foundation.Arrangements
import app.foundation.BoxPolicies
import app.foundation.ColumnPolicies
import app.foundation.ContentPadding
import app.foundation.Paddings
import app.layout3.SizeModifiers
import app.functions.ActionHandler
import app.functions.TriFunction
import app.graphics.Shapes
import app.layout.VisibilityTracker
import app.callbacks2.MeasureValueSupplier
import app.lazylist.ListComponents
import app.measure.PositionModifiers
import app.node.NodeFunctions
import app.nodeutil.NodeUpdates
import androidx.compose.material3.SnackbarHostState
import app.runtime.ComposerDefaults
import app.runtime.LocalRegistry
import app.runtime.ReadOnlyState
import app.runtime.RuntimeComposer
import androidx.compose.runtime.Composer
import app.runtime.Updaters
import app.scroll.ScrollIndexCalculation
import app.ui5.TagModifiers
import androidx.compose.runtime.State
import app.tabs.CategoryTabs
import app.tabs.FolderTabs
import app.theme.AppTheme
import app.ui.Alignments
import app.ui.ComposedModifiers
import app.ui.UiModifier
import app.views.ErrorViews
import app.views.TabRows
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.loading.LoadState

/**
 * The holder fields mean different things per branch. In branch 0 they hold the scroll state, ui
 * state, categories, both maps and the snackbar host state. In branch 1 they hold the overview,
 * folder and third-tab actions. The casts in invoke depend on this mapping, so any change to a
 * constructor's argument order must be matched there.
 */
class CategoryDetailScreenContent private constructor(
    val branch: Int,
    val screenState: Any?,
    val onSelectCategory: (Any?) -> Unit,
    val onItemClick: (Any?) -> Unit,
    val onNavigate: (Any?, Any?) -> Unit,
    val onLoadNextPage: (Any?) -> Unit,
    val onRefresh: (Any?) -> Unit,
    val onBack: () -> Unit,
    val onSnackbarAction: (Any?) -> Unit,
    val onVisibilityChanged: (Any?, Any?) -> Unit,
    val scrollStateHolder: Any?,
    val childContent: TriFunction,
    val onScrolled: () -> Unit,
    val uiStateHolder: Any?,
    val itemsHolder: Any?,
    val mapHolder: Any?,
    val mapHolder2: Any?,
    val settingsHolder: Any?
) : TriFunction {

    /**
     * Selects branch 1. The arguments go into fields as follows: overviewAction into
     * scrollStateHolder, folderPrimaryAction into uiStateHolder, folderSecondaryAction into
     * itemsHolder, folderTertiaryAction into mapHolder, folderPairAction into mapHolder2 and
     * thirdTabAction into settingsHolder.
     */
    constructor(
        screenState: CategoryDetailsViewState,
        onSelectCategory: (Any?) -> Unit,
        onItemClick: (Any?) -> Unit,
        onNavigate: (Any?, Any?) -> Unit,
        onLoadNextPage: (Any?) -> Unit,
        onRefresh: (Any?) -> Unit,
        onBack: () -> Unit,
        onSnackbarAction: (Any?) -> Unit,
        onVisibilityChanged: (Any?, Any?) -> Unit,
        overviewAction: (Any?) -> Unit,
        childContent: TriFunction,
        onScrolled: () -> Unit,
        folderPrimaryAction: (Any?) -> Unit,
        folderSecondaryAction: (Any?) -> Unit,
        folderTertiaryAction: (Any?) -> Unit,
        folderPairAction: (Any?, Any?) -> Unit,
        thirdTabAction: (Any?) -> Unit
    ) : this(
        1,
        screenState,
        onSelectCategory,
        onItemClick,
        onNavigate,
        onLoadNextPage,
        onRefresh,
        onBack,
        onSnackbarAction,
        onVisibilityChanged,
        overviewAction,
        childContent,
        onScrolled,
        folderPrimaryAction,
        folderSecondaryAction,
        folderTertiaryAction,
        folderPairAction,
        thirdTabAction
    )

    /**
     * Called with the scaffold padding, the composer and a changed bitmask, and always returns
     * Unit. Branch 0 takes the first case; every other branch value falls through to the tab
     * layout.
     */
    override operator fun invoke(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val alignmentTopStart = Alignments.topStart
        val alignmentStart = Alignments.start
        when (branch) {
            0 -> {
                // These casts follow the argument order of the branch 0 constructor at the end of
                // the class.
                val handler = screenState as ActionHandler
                val scrollState = scrollStateHolder as MeasureValueSupplier
                val uiState = uiStateHolder as MetaInfo
                val categories = itemsHolder as List<AisleData>
                val loadStatesById = mapHolder as Map<String, LoadState<List<Any>>>
                val itemsByCategory = mapHolder2 as Map<String, List<Any>>
                val snackbarHostState = settingsHolder as SnackbarHostState
                val padding = paddingArg as ContentPadding
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When neither of the bits in mask 6 is set for padding, the composer is asked
                // directly: 4 is ORed in if padding changed and 2 if it did not.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as RuntimeComposer).changed(padding)) 4 else 2
                }
                // The body runs unless the bits under mask 0x13 equal exactly 18. For example,
                // changed 18 gives 18 and 19 = 18, so it may skip; changed 20 gives 20 and 19 =
                // 16, so it runs.
                val shouldRun = (changed and 0x13) != 18
                val runtime = composer as RuntimeComposer
                // If the composer decides not to execute, skipToGroupEnd at the end of this branch
                // leaves the previous output in place.
                if (runtime.shouldExecute(changed and 1, shouldRun)) {
                    val registryEntry = LocalRegistry.defaultEntry
                    val modifier = UiModifier.Companion
                    // The outer box fills the available size and then applies the scaffold
                    // padding.
                    val boxModifier = Paddings.padding(SizeModifiers.fillSize(modifier, 1.0f), padding)
                    val boxPolicy = BoxPolicies.boxPolicy(alignmentTopStart, false)
                    val boxKeyHash = runtime.compoundKeyHash.hashCode()
                    val boxLocals = runtime.currentLocalMap()
                    val boxMaterialized = ComposedModifiers.materialize(boxModifier, runtime)
                    val nodeFactory = NodeFunctions.nodeFactory
                    // Every node here follows the same sequence: start a reusable node, create it
                    // while inserting or reuse the existing one, then set the measure policy,
                    // local map, key hash and modifier. The matching end(true) closes the node,
                    // and for this box that is the last call in the branch.
                    runtime.startReusableNode()
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory)
                    } else {
                        runtime.useNode()
                    }
                    val measurePolicySetter = NodeFunctions.setMeasurePolicy
                    Updaters.set(boxPolicy, measurePolicySetter, runtime)
                    val localMapSetter = NodeFunctions.setLocalMap
                    Updaters.set(boxLocals, localMapSetter, runtime)
                    val keyHashSetter = NodeFunctions.setKeyHash
                    Updaters.setKeyHash(runtime, boxKeyHash, keyHashSetter)
                    val initHashSetter = NodeFunctions.initHash
                    Updaters.applyInitHash(runtime, initHashSetter)
                    val modifierSetter = NodeFunctions.setModifier
                    Updaters.set(boxMaterialized, modifierSetter, runtime)
                    val empty = ComposerDefaults.empty
                    // rememberedValue returns ComposerDefaults.empty only when the slot holds
                    // nothing yet. The tracker is therefore created once and is not keyed on
                    // onVisibilityChanged, so the tracker built with the first callback stays in
                    // this slot.
                    var trackerValue = runtime.rememberedValue()
                    if (trackerValue === empty) {
                        trackerValue = VisibilityTracker(onVisibilityChanged)
                        runtime.updateRememberedValue(trackerValue)
                    }
                    val tracker = trackerValue as VisibilityTracker
                    var scrollIndexValue = runtime.rememberedValue()
                    if (scrollIndexValue === empty) {
                        // The scroll index state is created once from scrollState. It is read
                        // further down to key the scroll effect.
                        scrollIndexValue = d_2.d(ScrollIndexCalculation(scrollState, 1))
                        runtime.updateRememberedValue(scrollIndexValue)
                    }
                    val scrollIndexState = scrollIndexValue as ReadOnlyState<*>
                    var pendingValue = runtime.rememberedValue()
                    if (pendingValue === empty) {
                        // This remembered state starts out holding null. It is handed to
                        // CategoryDetailLazyContent as positionState and is checked on each
                        // composition.
                        pendingValue = d_2.j(null)
                        runtime.updateRememberedValue(pendingValue)
                    }
                    val pendingState = pendingValue as State<Any?>
                    // Using two replace groups with different keys keeps the effect's slots apart
                    // from the path with no effect. The end(false) after this if-else closes
                    // whichever group was started.
                    if (pendingState.value != null) {
                        runtime.startReplaceGroup(-1577797154)
                        val effectKey = Unit
                        val navigate = onNavigate
                        // The effect key is Unit, so a key change never restarts the effect.
                        // Instead, its block is rebuilt only when onNavigate or the handler
                        // changes, or when the slot is still empty.
                        val effectChanged = runtime.changed(navigate) or runtime.changed(handler)
                        var pendingEffect = runtime.rememberedValue()
                        if (effectChanged || pendingEffect === empty) {
                            pendingEffect = PendingValueEffect(pendingState, navigate, handler)
                            runtime.updateRememberedValue(pendingEffect)
                        }
                        Updaters.disposableEffect(effectKey, pendingEffect as Function1<*, *>, runtime)
                    } else {
                        runtime.startReplaceGroup(-1584037950)
                    }
                    runtime.end(false)
                    // The inner column uses the plain modifier with top arrangement and start
                    // alignment, and it holds whichever load-state view is chosen below.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, alignmentStart, runtime, 0)
                    val columnKeyHash = runtime.compoundKeyHash.hashCode()
                    val columnLocals = runtime.currentLocalMap()
                    val columnMaterialized = ComposedModifiers.materialize(modifier, runtime)
                    runtime.startReusableNode()
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory)
                    } else {
                        runtime.useNode()
                    }
                    Updaters.set(columnPolicy, measurePolicySetter, runtime)
                    Updaters.set(columnLocals, localMapSetter, runtime)
                    NodeUpdates.applyKeyHash(columnKeyHash, runtime, keyHashSetter, runtime, initHashSetter)
                    Updaters.set(columnMaterialized, modifierSetter, runtime)
                    // Loading shows a centered loading indicator, Error shows a retry view wired
                    // to its onRetry, and any other state shows the lazy list. Each case has its
                    // own replace group, closed by end(false), and the two centered cases also
                    // close their own column node with end(true).
                    val loadState = uiState.loadState
                    val isLoading = loadState is LoadState.Loading
                    val alignmentCenter = Alignments.centerHorizontally
                    if (isLoading) {
                        runtime.startReplaceGroup(-363735782)
                        val loadingModifier = SizeModifiers.fillSize(modifier, 1.0f)
                        val loadingPolicy = ColumnPolicies.columnPolicy(Arrangements.center, alignmentCenter, runtime, 54)
                        val loadingKeyHash = runtime.compoundKeyHash.hashCode()
                        val loadingLocals = runtime.currentLocalMap()
                        val loadingMaterialized = ComposedModifiers.materialize(loadingModifier, runtime)
                        runtime.startReusableNode()
                        if (runtime.inserting) {
                            runtime.createNode(nodeFactory)
                        } else {
                            runtime.useNode()
                        }
                        Updaters.set(loadingPolicy, measurePolicySetter, runtime)
                        Updaters.set(loadingLocals, localMapSetter, runtime)
                        NodeUpdates.applyKeyHash(loadingKeyHash, runtime, keyHashSetter, runtime, initHashSetter)
                        Updaters.set(loadingMaterialized, modifierSetter, runtime)
                        CommonComponents.loadingIndicator(null, runtime, 0, 1)
                        runtime.end(true)
                        runtime.end(false)
                    } else if (loadState is LoadState.Error) {
                        runtime.startReplaceGroup(-363387094)
                        val errorModifier = SizeModifiers.fillSize(modifier, 1.0f)
                        val errorPolicy = ColumnPolicies.columnPolicy(Arrangements.center, alignmentCenter, runtime, 54)
                        val errorKeyHash = runtime.compoundKeyHash.hashCode()
                        val errorLocals = runtime.currentLocalMap()
                        val errorMaterialized = ComposedModifiers.materialize(errorModifier, runtime)
                        runtime.startReusableNode()
                        if (runtime.inserting) {
                            runtime.createNode(nodeFactory)
                        } else {
                            runtime.useNode()
                        }
                        Updaters.set(errorPolicy, measurePolicySetter, runtime)
                        Updaters.set(errorLocals, localMapSetter, runtime)
                        NodeUpdates.applyKeyHash(errorKeyHash, runtime, keyHashSetter, runtime, initHashSetter)
                        Updaters.set(errorMaterialized, modifierSetter, runtime)
                        ErrorViews.retryView(loadState.onRetry, runtime, 0)
                        runtime.end(true)
                        runtime.end(false)
                    } else {
                        runtime.startReplaceGroup(-362797350)
                        // The positioning callback points at the tracker's onContainerPositioned.
                        // It is rebuilt only when the tracker instance changes, so the same lambda
                        // is reused across recompositions.
                        val trackerChanged = runtime.changedInstance(tracker)
                        var positionCallback = runtime.rememberedValue()
                        if (trackerChanged || positionCallback === empty) {
                            positionCallback = PositionCallbackReference(
                                1,
                                tracker,
                                VisibilityTracker::class.java,
                                "onContainerPositioned",
                                "onContainerPositioned(Landroidx/compose/ui/layout/LayoutCoordinates;)V",
                                0,
                                3
                            )
                            runtime.updateRememberedValue(positionCallback)
                        }
                        val listModifier = PositionModifiers.onPositioned(modifier, positionCallback as Function1<*, *>)
                        // The eager boolean or makes every changed and changedInstance call run on
                        // each pass, always in the same order. That fixed order is needed because
                        // each call checks its value against a remembered slot, and skipping a
                        // call would shift the slots that follow it.
                        val stateChanged = runtime.changedInstance(uiState) or runtime.changedInstance(categories) or
                            runtime.changedInstance(loadStatesById) or runtime.changedInstance(itemsByCategory)
                        val back = onBack
                        val backChanged = stateChanged or runtime.changed(back)
                        val selectCategory = onSelectCategory
                        val selectChanged = backChanged or runtime.changed(selectCategory) or runtime.changed(scrollState)
                        val itemClick = onItemClick
                        val itemClickChanged = selectChanged or runtime.changed(itemClick) or runtime.changedInstance(tracker)
                        val loadNextPage = onLoadNextPage
                        val loadNextPageChanged = itemClickChanged or runtime.changed(loadNextPage)
                        val refresh = onRefresh
                        val contentChanged = loadNextPageChanged or runtime.changed(refresh)
                        var listContent = runtime.rememberedValue()
                        if (contentChanged || listContent === empty) {
                            // A new CategoryDetailLazyContent is built when any checked input
                            // changed or when the slot is empty; otherwise the remembered instance
                            // is passed again unchanged.
                            listContent = CategoryDetailLazyContent(
                                loadStatesById,
                                uiState,
                                categories,
                                itemsByCategory,
                                back,
                                selectCategory,
                                scrollState,
                                itemClick,
                                pendingState,
                                tracker,
                                loadNextPage,
                                refresh
                            )
                            runtime.updateRememberedValue(listContent)
                        }
                        // The lazy column uses the onPositioned modifier and the shared
                        // scrollState, and its content is the remembered list builder.
                        ListComponents.lazyColumn(
                            listModifier,
                            scrollState,
                            null,
                            null,
                            null,
                            null,
                            false,
                            null,
                            listContent as Function1<*, *>,
                            runtime,
                            0,
                            508
                        )
                        runtime.end(false)
                    }
                    // Reading the index here makes it the effect key, so a change such as 3 to 4
                    // cancels the running scroll effect and launches it again.
                    val scrollIndex: Int = (scrollIndexState.value as Number).toInt()
                    val scrollStateChanged = runtime.changed(scrollState)
                    val scrolled = onScrolled
                    val scrollEffectChanged = scrollStateChanged or runtime.changed(scrolled)
                    var scrollEffect = runtime.rememberedValue()
                    if (scrollEffectChanged || scrollEffect === empty) {
                        // The effect block is rebuilt when scrollState or onScrolled changes, or
                        // when the slot is empty.
                        scrollEffect = EffectBlock(20, scrollState, scrolled, null)
                        runtime.updateRememberedValue(scrollEffect)
                    }
                    Updaters.launchedEffect(scrollIndex, scrollEffect as Function2<*, *, *>, runtime)
                    // The message host receives uiState.message together with the snackbar host
                    // state, the action callback and childContent.
                    AdEvent2.messageHost(uiState.message, snackbarHostState, onSnackbarAction, childContent, runtime, 48)
                    // The first end closes the inner column and the second closes the outer box,
                    // matching the two startReusableNode calls at this level.
                    runtime.end(true)
                    runtime.end(true)
                } else {
                    runtime.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // These casts follow the branch 1 constructor, where the action callbacks were
                // stored in the holder fields.
                val viewState = screenState as CategoryDetailsViewState
                val overviewAction = scrollStateHolder as Function1<*, *>
                val folderPrimaryAction = uiStateHolder as Function1<*, *>
                val folderSecondaryAction = itemsHolder as Function1<*, *>
                val folderTertiaryAction = mapHolder as Function1<*, *>
                val folderPairAction = mapHolder2 as Function2<*, *, *>
                val thirdTabAction = settingsHolder as Function1<*, *>
                val padding = paddingArg as ContentPadding
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as RuntimeComposer).changed(padding)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val skipBit = changed and 1
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(skipBit, shouldRun)) {
                    val registryEntry = LocalRegistry.defaultEntry
                    val modifier = UiModifier.Companion
                    // The screen column applies the scaffold padding, and its test tag lets UI
                    // tests find it by that string.
                    val screenModifier = TagModifiers.testTag(Paddings.padding(modifier, padding), "category_detail_screen")
                    val top = Arrangements.top
                    val columnPolicy = ColumnPolicies.columnPolicy(top, alignmentStart, runtime, 0)
                    val columnKeyHash = runtime.compoundKeyHash.hashCode()
                    val columnLocals = runtime.currentLocalMap()
                    val columnMaterialized = ComposedModifiers.materialize(screenModifier, runtime)
                    val nodeFactory = NodeFunctions.nodeFactory
                    runtime.startReusableNode()
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory)
                    } else {
                        runtime.useNode()
                    }
                    val measurePolicySetter = NodeFunctions.setMeasurePolicy
                    Updaters.set(columnPolicy, measurePolicySetter, runtime)
                    val localMapSetter = NodeFunctions.setLocalMap
                    Updaters.set(columnLocals, localMapSetter, runtime)
                    val keyHashSetter = NodeFunctions.setKeyHash
                    Updaters.setKeyHash(runtime, columnKeyHash, keyHashSetter)
                    val initHashSetter = NodeFunctions.initHash
                    Updaters.applyInitHash(runtime, initHashSetter)
                    val modifierSetter = NodeFunctions.setModifier
                    Updaters.set(columnMaterialized, modifierSetter, runtime)
                    // The header box is full width and has the theme background on a rectangle
                    // shape, with 16 passed as the last of the four padding values.
                    val headerModifier = SizeModifiers.fillWidth(
                        Paddings.paddingWithDefaults(
                            Backgrounds.background(modifier, AppTheme.colors(runtime).palette.background, Shapes.rectangle),
                            0.0f,
                            0.0f,
                            0.0f,
                            16.0f,
                            7
                        ),
                        1.0f
                    )
                    val boxPolicy = BoxPolicies.boxPolicy(alignmentTopStart, false)
                    val boxKeyHash = runtime.compoundKeyHash.hashCode()
                    val boxLocals = runtime.currentLocalMap()
                    val boxMaterialized = ComposedModifiers.materialize(headerModifier, runtime)
                    runtime.startReusableNode()
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory)
                    } else {
                        runtime.useNode()
                    }
                    Updaters.set(boxPolicy, measurePolicySetter, runtime)
                    Updaters.set(boxLocals, localMapSetter, runtime)
                    NodeUpdates.applyKeyHash(boxKeyHash, runtime, keyHashSetter, runtime, initHashSetter)
                    Updaters.set(boxMaterialized, modifierSetter, runtime)
                    val title = viewState.title
                    // A null title is shown as an empty string. After the top bar is placed,
                    // end(true) closes the header box.
                    CommonComponents.topBar(title ?: "", viewState.category, true, null, runtime, 24576, 38)
                    runtime.end(true)
                    val tabTitles = CategoryTabs.tabTitles
                    // The tab row shows viewState.selectedTab as the selected tab and reports tab
                    // selection through onSelectCategory.
                    TabRows.tabRow(viewState.selectedTab, 0, 8, tabTitles, onSelectCategory, null, runtime)
                    val selectedTab = viewState.selectedTab
                    val loadNextPage = onLoadNextPage
                    val refresh = onRefresh
                    val back = onBack
                    // A selectedTab of 0 shows the overview tab and 1 shows the folder tab. Any
                    // other value, such as 2 or -1, shows the third tab's content. Each choice has
                    // its own replace group closed by end(false).
                    if (selectedTab != 0) {
                        if (selectedTab != 1) {
                            runtime.startReplaceGroup(751569434)
                            CategoryTabs.thirdTabContent(viewState.thirdTab, thirdTabAction, runtime, 0)
                            runtime.end(false)
                        } else {
                            runtime.startReplaceGroup(751553021)
                            FolderTabs.folderTab(
                                viewState.secondTab,
                                R.string.see_more,
                                folderPrimaryAction,
                                folderSecondaryAction,
                                folderTertiaryAction,
                                loadNextPage,
                                refresh,
                                back,
                                folderPairAction,
                                runtime,
                                0
                            )
                            runtime.end(false)
                        }
                    } else {
                        runtime.startReplaceGroup(751533866)
                        CategoryTabs.overviewTab(
                            viewState.firstTab,
                            viewState.firstTabStatus,
                            viewState.category,
                            viewState.firstTabExtras,
                            onItemClick,
                            onNavigate,
                            loadNextPage,
                            refresh,
                            back,
                            onSnackbarAction,
                            onVisibilityChanged,
                            overviewAction,
                            childContent,
                            onScrolled,
                            runtime,
                            0
                        )
                        runtime.end(false)
                    }
                    // Closes the screen column started at the top of this branch.
                    runtime.end(true)
                } else {
                    runtime.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Selects branch 0. The arguments go into fields as follows: actionHandler into screenState,
     * scrollState into scrollStateHolder, uiState into uiStateHolder, categories into itemsHolder,
     * loadStatesById into mapHolder, itemsByCategory into mapHolder2 and snackbarHostState into
     * settingsHolder.
     */
    constructor(
        onNavigate: (Any?, Any?) -> Unit,
        actionHandler: ActionHandler,
        onVisibilityChanged: (Any?, Any?) -> Unit,
        scrollState: MeasureValueSupplier,
        uiState: MetaInfo,
        categories: List<AisleData>,
        loadStatesById: Map<String, LoadState<List<Any>>>,
        itemsByCategory: Map<String, List<Any>>,
        onBack: () -> Unit,
        onSelectCategory: (Any?) -> Unit,
        onItemClick: (Any?) -> Unit,
        onLoadNextPage: (Any?) -> Unit,
        onRefresh: (Any?) -> Unit,
        onScrolled: () -> Unit,
        snackbarHostState: SnackbarHostState,
        onSnackbarAction: (Any?) -> Unit,
        childContent: TriFunction
    ) : this(
        0,
        actionHandler,
        onSelectCategory,
        onItemClick,
        onNavigate,
        onLoadNextPage,
        onRefresh,
        onBack,
        onSnackbarAction,
        onVisibilityChanged,
        scrollState,
        childContent,
        onScrolled,
        uiState,
        categories,
        loadStatesById,
        itemsByCategory,
        snackbarHostState
    )
}
