/*
 * Resumption state for CacheManager.delete: invokeSuspend saves the outcome it was resumed with in
 * value and calls delete again with null arguments and this continuation, whose label tells where
 * to continue.
 */
package app.cache2;

import suspending.ContinuationImpl;

public final class CacheDeleteContinuation extends ContinuationImpl {
    public Object value;
    public final CacheManager this$0;
    public int label;

    public CacheDeleteContinuation(CacheManager this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.value = outcome;
        // Mark the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delete(null, null, null, this);
    }
}
