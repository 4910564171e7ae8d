/*
 * Suspension state for CacheManager.readFile, with fields for the Context, name, AccessLock and
 * CacheDirProvider that the call uses. On resumption invokeSuspend records the outcome in value
 * and calls readFile again with null arguments and this continuation, so it continues from label.
 */
package app.cache2;

import android.content.Context;

import suspending.ContinuationImpl;

import sync.AccessLock;

public final class CacheFileContinuation extends ContinuationImpl {
    public Context fileInfo;
    public String name;
    public AccessLock result;
    public Object value;
    public CacheDirProvider var$context;
    public final CacheManager this$0;
    public int label;

    public CacheFileContinuation(CacheManager this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.value = outcome;
        // Mark the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readFile(null, null, null, this);
    }
}
