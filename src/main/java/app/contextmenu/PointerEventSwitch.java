/*
 * A single pointer-input handler that serves eight different uses, chosen by kind at construction.
 * Each branch casts target to the type that branch expects. It then starts one suspending call,
 * either awaitScope on the pointer scope or runScope with a coroutine built around that scope. The
 * call's result is normalised: the COROUTINE_SUSPENDED marker is returned unchanged so the caller
 * can resume later, and any completed result becomes Unit. Kind 0 serves ContextMenuState.
 */
package app.contextmenu;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.ads.compose.PageSyncJob;

import app.coroutines.SuspendWrapper;

import app.datastore.WidgetSessionCoroutine;

import app.folder2.ReferenceCallback;

import app.jobs.BackgroundJobContinuation;

import app.launch.AppSuspendTask;

import app.motion.PageStateLoader;

import app.motion.PageStateSlot;

import app.motion.PointerScopes;

import app.navigation3.AnimationController;

import app.navigation3.PreferenceStore;

import app.padding.ScrollInsetsNode;

import app.ui4.LambdaDispatcher;

import app.ui4.ListSnapshot;

import app.ui4.ListStateHolder;

import app.ui4.ListStateLambda;

import app.ui4.SnapshotLambda;

import app.ui5.PageConfig;

import app.layout.lookahead.NodeTraversal;

import pointer.PointerInputScopeImpl;

import concurrent.BuildersKt;

import flags.BooleanFlagProperty;

import sheet.SheetContentEmpty;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function1;

import registry.PointerRegistry;

import sink.PageSink;

public final class PointerEventSwitch implements PointerInputEventHandler {
    /**
     * kind selects the branch. Values 0 through 6 have their own cases, and any other value,
     * including negatives, runs the default branch, which expects a PreferenceStore.
     */
    public final int kind;
    /**
     * The expected type depends on kind: 0 ContextMenuState, 1 ScrollInsetsNode, 2
     * ListStateHolder, 3 ListSnapshot, 4 Function1, 5 PageSink, 6 PointerRegistry, and any other
     * kind PreferenceStore. A mismatch only fails, with ClassCastException, when invoke runs.
     */
    public final Object target;

    public PointerEventSwitch(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ContextMenuState contextMenuState = (ContextMenuState) this.target;
                // The menu state is wrapped in a ReferenceCallback and a SuspendWrapper, and the
                // pointer scope waits on it.
                Object awaitScope = PointerScopes.awaitScope(pointerInputScope, new SuspendWrapper(0, new ReferenceCallback(contextMenuState, 22), null), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // These two checks map a completed result to Unit and pass the suspension marker
                // through. This gives the same outcome as the single check used in cases 1, 2, 4
                // and 6.
                if (awaitScope != coroutineSingletons) {
                    awaitScope = Unit.INSTANCE;
                }
                if (awaitScope == coroutineSingletons) {
                    return awaitScope;
                }
                return Unit.INSTANCE;
            case 1:
                // The scroll-insets node is handed to a PageSync job that waits on the pointer
                // scope.
                Object awaitScope2 = PointerScopes.awaitScope(pointerInputScope, new PageSyncJob((ScrollInsetsNode) this.target, null, 2), continuation);
                if (awaitScope2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return awaitScope2;
            case 2:
                // The list state holder is wrapped in a ListStateLambda, and the pointer scope
                // waits on it.
                Object awaitScope3 = PointerScopes.awaitScope(pointerInputScope, new ListStateLambda((ListStateHolder) this.target, null, 0), continuation);
                if (awaitScope3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return awaitScope3;
            case 3:
                ListSnapshot listSnapshot = (ListSnapshot) this.target;
                SnapshotLambda snapshotLambda = new SnapshotLambda(listSnapshot, null);
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(listSnapshot, 2);
                PageStateSlot pageStateSlot = PageStateLoader.DEFAULT;
                // The session coroutine takes the pointer scope, a snapshot lambda and a kind-2
                // LambdaDispatcher over the same ListSnapshot. It is run through runScope instead
                // of awaitScope.
                WidgetSessionCoroutine widgetSessionCoroutine = new WidgetSessionCoroutine(pointerInputScope, snapshotLambda, null, null, lambdaDispatcher, null);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object runScope = BuildersKt.runScope(widgetSessionCoroutine, continuation);
                if (runScope != coroutineSingletons2) {
                    runScope = Unit.INSTANCE;
                }
                if (runScope == coroutineSingletons2) {
                    return runScope;
                }
                return Unit.INSTANCE;
            case 4:
                // This case needs the concrete PointerInputScopeImpl, because it runs the target
                // function directly with runInScope.
                Object result = ((PointerInputScopeImpl) pointerInputScope).runInScope(new SuspendWrapper(1, (Function1) this.target, null), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            case 5:
                // The pointer scope and the PageSink are given to an AppSuspendTask of kind 12,
                // which runs in its own scope.
                Object runScope2 = BuildersKt.runScope(new AppSuspendTask(12, pointerInputScope, (PageSink) this.target, null), continuation);
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (runScope2 != coroutineSingletons3) {
                    runScope2 = Unit.INSTANCE;
                }
                if (runScope2 == coroutineSingletons3) {
                    return runScope2;
                }
                return Unit.INSTANCE;
            case 6:
                // The pointer scope and the registry are given to a BackgroundJobContinuation of
                // kind 7, which runs in its own scope.
                Object runScope3 = BuildersKt.runScope(new BackgroundJobContinuation(7, pointerInputScope, (PointerRegistry) this.target, null), continuation);
                if (runScope3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return runScope3;
            default:
                PreferenceStore preferenceStore = (PreferenceStore) this.target;
                SheetContentEmpty sheetContentEmpty = preferenceStore.sheetContent;
                AnimationController animationController = preferenceStore.animationController;
                ((PointerInputScopeImpl) pointerInputScope).getClass();
                PageConfig pageConfig = NodeTraversal.requireOwner((PointerInputScopeImpl) pointerInputScope).pageConfig;
                // The owner's page config is wrapped as a flag and passed together with the
                // store's sheet content and animation controller to the PageSync job.
                BooleanFlagProperty booleanFlagProperty = new BooleanFlagProperty(pageConfig);
                Object awaitScope4 = PointerScopes.awaitScope(pointerInputScope, new PageSyncJob(booleanFlagProperty, sheetContentEmpty, animationController, null, 3), continuation);
                if (awaitScope4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    awaitScope4 = Unit.INSTANCE;
                }
                if (awaitScope4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return awaitScope4;
                }
                return Unit.INSTANCE;
        }
    }
}
