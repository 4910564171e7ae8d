/*
 * Publishes StateEvents on a mutable shared flow set to drop the oldest entry on overflow, and
 * getFlow hands that same flow to collectors.
 */
package app.state2;

import flow.Flow;
import flow.FlowKt;
import flow.MutableSharedFlow;

import kotlin.Unit;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

public final class FlashEventBus implements EventSource {
    public final MutableSharedFlow events = FlowKt.MutableSharedFlow(16, 1, channels.BufferOverflow.DROP_OLDEST);

    @Override
    public final Flow getFlow() {
        return this.events;
    }

    public final Object emitEvent(StateEvent event, Continuation continuation) {
        Object emitRes = this.events.emit(event, continuation);
        // COROUTINE_SUSPENDED is passed back so the caller suspends; otherwise the call returns
        // Unit.
        if (emitRes == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emitRes;
        }
        return Unit.INSTANCE;
    }

    /**
     * The boolean from tryEmit is not passed back to the caller.
     */
    public final void tryEmit(StateEvent event) {
        this.events.tryEmit(event);
    }
}
