/*
 * Continuation for CacheManager.store, with a field for the SuspendLambda source. invokeSuspend
 * writes the resumed outcome to value and re-invokes store with four null arguments and this
 * object as its continuation.
 */
package app.cache2;

import suspending.ContinuationImpl;

import suspending.SuspendLambda;

public final class CacheStoreContinuation extends ContinuationImpl {
    public Object value;
    public SuspendLambda source;
    public final CacheManager this$0;
    public int label;

    public CacheStoreContinuation(CacheManager this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.value = outcome;
        // Mark the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.store(null, null, null, null, this);
    }
}
