/*
 * Keeps the suspended state of FontResourceProvider.loadTypeface, including the ResourceFont being
 * loaded. invokeSuspend stores the result, sets the top bit of label and calls loadTypeface again
 * with null and this continuation.
 */
package app.coroutine;

import coroutineimpl.ContinuationImpl;

public final class FontLoadContinuation extends ContinuationImpl {
    public ResourceFont state;
    public Object result;
    public int label;
    public final FontResourceProvider owner;

    public FontLoadContinuation(FontResourceProvider fontResourceProvider, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fontResourceProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadTypeface(null, this);
    }
}
