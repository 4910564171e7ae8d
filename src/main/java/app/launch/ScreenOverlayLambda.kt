/*
 * Hosts five composable bodies behind one Function2 object that takes a composer and changed
 * flags: the launch screen with splash and update prompt, the nearby-folders list in two forms,
 * the notification settings screen, and the feedback content. Each constructor fixes variant and
 * stores its arguments into the shared first to fifth, callback, action and extra fields in its
 * own order. invoke reads the fields back in that same order before calling the target composable.
 * Variants 0 and 1 check the changed flags and may skip. The other variants call their target
 * without a skip check, using flags from updateChangedFlags(1). Every branch returns Unit.
 */
package app.launch

import androidx.navigation.NavHostController
import app.draw.DrawModifiers
import app.notifications.NotificationScreenState
import app.settings.ui.NotificationSettingsScreenKt
import com.google.android.play.core.appupdate.a_2
import feedback.FeedbackState
import folders.FolderListKt
import host.HostState
import layout.BoxLayout
import app.layout3.SizeModifiers
import nl.alroren.feature.folder.viewmodel.NearbyFoldersViewState
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.scaffold.AppUiController
import nl.alroren.navigation.splash.SplashViewKt
import runtime.RuntimeFunctions
import runtime.UiComposer
import runtime.UiComposerImpl
import ui.Alignments
import functional.ComposedModifier
import ui.UiModifier
import ui.node.NodeCallbacks
import widgets.AppModifiers
import widgets.FeedbackContentKt

/**
 * Several two-argument composable lambda bodies in one class; [variant] picks the body that [invoke] runs.
 */
class ScreenOverlayLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set by each constructor to a value from 0 to 4, and selects the branch in invoke.
     */
    val variant: Int
    /**
     * Holds the state object for the variant, such as LaunchUiState, LoadState,
     * NearbyFoldersViewState, NotificationScreenState or FeedbackState.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val callback: Function1<*, *>
    /**
     * Holds the update info in variant 0 and a callback in the other variants. Its cast in invoke
     * therefore depends on variant.
     */
    val fifth: Any?
    val action: Function0<*>
    /**
     * Typed as the general Function because it holds a Function0 in variants 0, 3 and 4 and a
     * Function1 in variants 1 and 2.
     */
    val extra: Function<*>

    /**
     * Variant 0, the launch screen. hostState, navController and appUiController go into second to
     * fourth, the update info into fifth, and the splash-finished callback into extra.
     */
    constructor(
        state: LaunchUiState,
        hostState: HostState,
        navController: NavHostController,
        appUiController: AppUiController,
        callback: Function1<*, *>,
        updateInfo: a_2,
        action: Function0<*>,
        onSplashFinished: Function0<*>,
    ) {
        variant = 0
        first = state
        second = hostState
        third = navController
        fourth = appUiController
        this.callback = callback
        fifth = updateInfo
        this.action = action
        extra = onSplashFinished
    }

    /**
     * Variant 2 takes a ready view state. The slot layout matches variant 1, so both branches
     * forward the same fields to the folder list.
     */
    constructor(
        viewState: NearbyFoldersViewState,
        callback: Function1<*, *>,
        action: Function0<*>,
        second: Function1<*, *>,
        third: Function2<*, *, *>,
        fourth: Function2<*, *, *>,
        fifth: Function2<*, *, *>,
        extra: Function1<*, *>,
        flags: Int,
    ) {
        variant = 2
        first = viewState
        this.callback = callback
        this.action = action
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.extra = extra
    }

    /**
     * Variant 3 stores its Function0 callbacks in extra and second to fourth, and its two-argument
     * callback in fifth.
     */
    constructor(
        screenState: NotificationScreenState,
        action: Function0<*>,
        callback: Function1<*, *>,
        extra: Function0<*>,
        second: Function0<*>,
        third: Function0<*>,
        fourth: Function0<*>,
        fifth: Function2<*, *, *>,
        flags: Int,
    ) {
        variant = 3
        first = screenState
        this.action = action
        this.callback = callback
        this.extra = extra
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Variant 1 stores the whole LoadState. Its branch later requires that state to be
     * LoadState.Loaded.
     */
    constructor(
        loadState: LoadState,
        callback: Function1<*, *>,
        action: Function0<*>,
        second: Function1<*, *>,
        third: Function2<*, *, *>,
        fourth: Function2<*, *, *>,
        fifth: Function2<*, *, *>,
        extra: Function1<*, *>,
    ) {
        variant = 1
        first = loadState
        this.callback = callback
        this.action = action
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.extra = extra
    }

    /**
     * Variant 4 puts extra ahead of fifth in its parameter list. The feedback branch forwards the
     * two fields in that same order.
     */
    constructor(
        feedbackState: FeedbackState,
        action: Function0<*>,
        callback: Function1<*, *>,
        second: Function1<*, *>,
        third: Function1<*, *>,
        fourth: Function1<*, *>,
        extra: Function0<*>,
        fifth: Function1<*, *>,
        flags: Int,
    ) {
        variant = 4
        first = feedbackState
        this.action = action
        this.callback = callback
        this.second = second
        this.third = third
        this.fourth = fourth
        this.extra = extra
        this.fifth = fifth
    }

    /**
     * p1 is the composer and p2 the changed flags. Branches 2 to 4 do not read p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val state = first as LaunchUiState
                val hostState = second as HostState
                val navController = third as NavHostController
                val appUiController = fourth as AppUiController
                val updateInfo = fifth as a_2
                val onSplashFinished = extra as Function0<*>
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val composerImpl = composer as UiComposerImpl
                // With changed = 2, 2 and 3 is 2, so the second argument is false and the composer
                // may skip. With changed = 0 or 3 the body runs.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Content comes first: either the main content or, while it is hidden, a
                    // full-size box with the screen background, so the background is still drawn.
                    if (state.contentVisible) {
                        composerImpl.startReplaceGroup(311610593)
                        val contentEnabled = state.contentEnabled
                        val flags = 8 or (AppUiController.`$stable` shl 6)
                        LaunchScreenKt.MainContent(
                            hostState,
                            navController,
                            appUiController,
                            contentEnabled,
                            callback,
                            composerImpl,
                            flags
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(311734779)
                        BoxLayout.box(
                            AppModifiers.screenBackground(SizeModifiers.fillMaxSize(UiModifier, 1.0f)),
                            composerImpl,
                            0
                        )
                        composerImpl.end(false)
                    }
                    // The splash and the update prompt are exclusive. The prompt is shown only
                    // once the splash is no longer visible, even if updatePromptVisible is already
                    // true.
                    if (state.splashVisible) {
                        composerImpl.startReplaceGroup(311951655)
                        val modifier = DrawModifiers.alpha(UiModifier, 0.99f)
                        val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                        val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
                        val localMap = composerImpl.currentCompositionLocalMap()
                        val materialized = ComposedModifier.materialize(modifier, composerImpl)
                        val factory = NodeCallbacks.nodeFactory
                        // Emits the container node that hosts the splash view.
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
                        SplashViewKt.SplashView(null, onSplashFinished, composerImpl, 0, 1)
                        // end(true) closes the splash container node, and the next end(false)
                        // closes the replace group that this splash path opened.
                        composerImpl.end(true)
                        composerImpl.end(false)
                    } else {
                        if (state.updatePromptVisible) {
                            composerImpl.startReplaceGroup(312557829)
                            LaunchScreenKt.UpdatePrompt(updateInfo, action, composerImpl, 0)
                        } else {
                            // An empty group keeps the start and end calls paired when neither the
                            // splash nor the prompt is shown.
                            composerImpl.startReplaceGroup(307335383)
                        }
                        // Closes whichever of the two replace groups above was opened.
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val loadState = first as LoadState
                val function = second as Function1<*, *>
                val function1 = third as Function2<*, *, *>
                val function2 = fourth as Function2<*, *, *>
                val function3 = fifth as Function2<*, *, *>
                val function4 = extra as Function1<*, *>
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val composerImpl = composer as UiComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The cast to LoadState.Loaded throws unless loading has finished, so this
                    // variant may only be built from a loaded state. Its result is unwrapped into
                    // the view state the list needs.
                    FolderListKt.NearbyFoldersContent(
                        (loadState as LoadState.Loaded<NearbyFoldersViewState>).result,
                        callback,
                        action,
                        function,
                        function1,
                        function2,
                        function3,
                        function4,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val viewState = first as NearbyFoldersViewState
                val function = second as Function1<*, *>
                val function1 = third as Function2<*, *, *>
                val function2 = fourth as Function2<*, *, *>
                val function3 = fifth as Function2<*, *, *>
                val function4 = extra as Function1<*, *>
                val composer = p1 as UiComposer
                // No skip check here. The folder list is always called, with flags from
                // updateChangedFlags(1) instead of any value from p2.
                val flags = RuntimeFunctions.updateChangedFlags(1)
                FolderListKt.NearbyFoldersContent(
                    viewState,
                    callback,
                    action,
                    function,
                    function1,
                    function2,
                    function3,
                    function4,
                    composer,
                    flags
                )
                return Unit
            }
            3 -> {
                val screenState = first as NotificationScreenState
                // extra becomes the fourth argument, ahead of the values in second to fifth,
                // matching the order in which the variant 3 constructor received them.
                val function = extra as Function0<*>
                val function1 = second as Function0<*>
                val function2 = third as Function0<*>
                val function3 = fourth as Function0<*>
                val function4 = fifth as Function2<*, *, *>
                val composer = p1 as UiComposer
                val flags = RuntimeFunctions.updateChangedFlags(1)
                NotificationSettingsScreenKt.NotificationSettingsScreen(
                    screenState,
                    action,
                    callback,
                    function,
                    function1,
                    function2,
                    function3,
                    function4,
                    composer,
                    flags
                )
                return Unit
            }
            else -> {
                // The feedback content gets action and callback first, then second to fourth, then
                // extra, then fifth.
                val feedbackState = first as FeedbackState
                val function = second as Function1<*, *>
                val function1 = third as Function1<*, *>
                val function2 = fourth as Function1<*, *>
                val function3 = extra as Function0<*>
                val function4 = fifth as Function1<*, *>
                val composer = p1 as UiComposer
                val flags = RuntimeFunctions.updateChangedFlags(1)
                FeedbackContentKt.FeedbackContent(
                    feedbackState,
                    action,
                    callback,
                    function,
                    function1,
                    function2,
                    function3,
                    function4,
                    composer,
                    flags
                )
                return Unit
            }
        }
    }
}
