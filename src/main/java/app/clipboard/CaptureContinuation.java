/*
 * Holds the saved locals and progress of ScrollCapture.capture between suspensions. invokeSuspend
 * stores the resumed value and re-enters capture with null arguments and this object, so capture
 * can pick up its state from these fields.
 */
package app.clipboard;

import app.coroutines.Continuation;

import density.ButtonsKt;

public final class CaptureContinuation extends Continuation {
    public int continuationState;
    public final ScrollCapture outer;
    public int depth;
    public int index;
    public ButtonsKt viewport;
    public Object node;
    public Object suspendResult;

    public CaptureContinuation(final ScrollCapture outer, final Continuation continuationState) {
        super(continuationState);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(final Object suspendResult) {
        this.suspendResult = suspendResult;
        // Setting the sign bit marks this entry as a resume, while the lower bits of
        // continuationState keep their value.
        this.continuationState |= Integer.MIN_VALUE;
        return ScrollCapture.capture(this.outer, null, null, this);
    }
}
