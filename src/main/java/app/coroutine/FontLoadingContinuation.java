/*
 * Keeps the suspended state of AsyncFontCache.loadCached, including the FontCacheKey in progress.
 * invokeSuspend stores the result, sets the top bit of flags and calls loadCached again with three
 * nulls and this continuation, so state comes from the saved fields.
 */
package app.coroutine;

import coroutineimpl.ContinuationImpl;

import fontcache.AsyncFontCache;

public final class FontLoadingContinuation extends ContinuationImpl {
    public FontCacheKey loader;
    public Object result;
    public int flags;
    public final AsyncFontCache resolver;

    public FontLoadingContinuation(AsyncFontCache asyncFontCache, ContinuationImpl continuation) {
        super(continuation);
        this.resolver = asyncFontCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.resolver.loadCached(null, null, null, this);
    }
}
