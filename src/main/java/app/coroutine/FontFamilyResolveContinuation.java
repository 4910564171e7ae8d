/*
 * Saves the state of FontListLoader.loadAll across suspensions: the family list, the current
 * family, index and count. invokeSuspend records the resume result, sets the top bit of flags and
 * re-enters loadAll with this object, which carries all that state back.
 */
package app.coroutine;

import coroutineimpl.ContinuationImpl;

import java.util.List;

public final class FontFamilyResolveContinuation extends ContinuationImpl {
    public List families;
    public FontWeightSpec family;
    public int index;
    public int count;
    public Object result;
    public int flags;
    public final FontListLoader resolver;

    public FontFamilyResolveContinuation(FontListLoader fontListLoader, ContinuationImpl continuation) {
        super(continuation);
        this.resolver = fontListLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.resolver.loadAll(this);
    }
}
