/*
 * Carries the saved state of Selector.select across suspensions. On resume it keeps the result and
 * calls owner.select with itself.
 */
package app.coroutine2;

import runtime.BaseContinuation;

/**
 * Continuation that keeps the state of {@link Selector#select} between suspensions.
 */
public final class ContinuationImpl extends BaseContinuation {
    public Selector receiver;
    public final Selector owner;
    public Object result;
    public int label;

    public ContinuationImpl(Selector owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit of label and leaves the lower bits
        // unchanged.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.select(this);
    }
}
