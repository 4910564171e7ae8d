/*
 * Keeps the resumed result and progress of ScrollStep.scrollBy. On resume, invokeSuspend saves the
 * result, sets the sign bit of continuationState and calls scrollBy(0.0f, this) again.
 */
package app.clipboard;

import app.coroutines.Continuation;

public final class ScrollStepContinuation extends Continuation {
    public int continuationState;
    public final ScrollStep outer;
    public Object result;

    public ScrollStepContinuation(final ScrollStep outer, final Continuation continuationState) {
        super(continuationState);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.continuationState |= Integer.MIN_VALUE;
        return this.outer.scrollBy(0.0f, this);
    }
}
