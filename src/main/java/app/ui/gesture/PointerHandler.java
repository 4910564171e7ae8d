/*
 * Pointer-input handler with two behaviours chosen by kind, which each constructor fixes. Kind 0
 * reads the touch slop from the node's settings and runs GestureLoop.awaitGestures with a
 * TouchDetector fed by a Function1 and three MutableStates. Kind 1 runs a PressHandler, a
 * StateUpdater and a ScopeRelay over the pointer scope inside a DmoiFetchContinuation through
 * CoroutineBuilders.runInScope.
 */
package app.ui.gesture;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.DmoiFetchContinuation;

import app.layout.lookahead.NodeTraversal;

import app.motion.AdvertisingIdContinuation;
import app.motion.GestureLoop;
import app.motion.PageStateLoader;
import app.motion.ScopeRelay;

import app.nativead.StateUpdater;

import app.state2.FlashEventBus;

import continuations.Continuation;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;

import input.PointerScope;
import input.PointerScopeNode;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import press.PressHandler;

import snapshot.MutableState;

public final class PointerHandler implements PointerInputEventHandler {
    public final int kind;
    /**
     * Holds a Function1 for kind 0 or a CoroutineScope for kind 1; invoke casts it back according
     * to kind.
     */
    public final Object target;
    public final MutableState firstState;
    /**
     * A MutableState for kind 0, a FlashEventBus for kind 1.
     */
    public final Object payload;
    public final MutableState secondState;

    public PointerHandler(Function1 target, MutableState firstState, MutableState secondState, MutableState payload) {
        this.kind = 0;
        this.target = target;
        this.firstState = firstState;
        this.secondState = secondState;
        this.payload = payload;
    }

    /**
     * Takes payload before secondState, the reverse of the kind 0 constructor, so callers must
     * watch the argument order.
     */
    public PointerHandler(CoroutineScope target, MutableState firstState, FlashEventBus payload, MutableState secondState) {
        this.kind = 1;
        this.target = target;
        this.firstState = firstState;
        this.payload = payload;
        this.secondState = secondState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerScope scope, Continuation continuation) {
        int kind = this.kind;
        Object payload = this.payload;
        MutableState firstState = this.firstState;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 needs a PointerScopeNode; any other PointerScope throws
                // ClassCastException here, and a null node fails on getClass.
                PointerScopeNode node = (PointerScopeNode) scope;
                node.getClass();
                // A slop of 8, for example, reaches the detector as 64.
                float slop = NodeTraversal.findNode(node).settings.touchSlop();
                // The detector works with the squared slop distance
                TouchDetector touchDetector = new TouchDetector(slop * slop, (Function1) target, firstState, this.secondState, (MutableState) payload, null);
                Object result = GestureLoop.awaitGestures(scope, touchDetector, continuation);
                // While awaitGestures suspends, the marker is passed up so the caller can resume
                // later; a finished result is dropped and Unit is returned.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            default:
                PressHandler pressHandler = new PressHandler((CoroutineScope) target, firstState, (FlashEventBus) payload, null);
                StateUpdater stateUpdater = new StateUpdater(this.secondState, 21);
                AdvertisingIdContinuation advertisingIdContinuation = PageStateLoader.shared;
                ScopeRelay scopeRelay = new ScopeRelay(scope);
                Object outcome = CoroutineBuilders.runInScope(new DmoiFetchContinuation(scope, pressHandler, stateUpdater, scopeRelay, null), continuation);
                // The same contract as kind 0: the suspension marker passes through, and a
                // finished result becomes Unit.
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
        }
    }
}
