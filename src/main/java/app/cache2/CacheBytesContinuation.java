/*
 * Suspension state for CacheManager.readBytes, with fields for that call's intermediate values.
 * invokeSuspend stores the outcome it was resumed with in value, then calls readBytes again with
 * null arguments and this object, whose label marks where to continue.
 */
package app.cache2;

import java.io.Serializable;

import suspending.ContinuationImpl;

import sync.AccessLock;

public final class CacheBytesContinuation extends ContinuationImpl {
    public Object first;
    public Serializable stream;
    public AccessLock result;
    public Object value;
    public Object second;
    public final CacheManager this$0;
    public int label;

    public CacheBytesContinuation(CacheManager this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.value = outcome;
        // Mark the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readBytes(null, null, null, this);
    }
}
