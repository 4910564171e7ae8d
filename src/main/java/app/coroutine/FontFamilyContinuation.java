/*
 * Saves the suspended state of FontListLoader.loadOne. On resumption invokeSuspend stores the
 * result, sets the top bit of flags and calls loadOne again with a null first argument and this
 * object, so loadOne reads its saved family and result.
 */
package app.coroutine;

import coroutineimpl.ContinuationImpl;

public final class FontFamilyContinuation extends ContinuationImpl {
    public FontWeightSpec family;
    public Object result;
    public int flags;
    public final FontListLoader resolver;

    public FontFamilyContinuation(FontListLoader fontListLoader, ContinuationImpl continuation) {
        super(continuation);
        this.resolver = fontListLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.resolver.loadOne(null, this);
    }
}
