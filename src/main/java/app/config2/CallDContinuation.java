/*
 * Holds the saved tag, the resumed result and the state label of a suspended runLogged call.
 * invokeSuspend re-enters runLogged, passing this object.
 */
package app.config2;

import coroutine.Continuation;
import coroutineimpl.ContinuationImpl;

// Suspended state of SafeRunner.runLogged
public final class CallDContinuation extends ContinuationImpl {
    public String tag;
    public Object result;
    public int label;
    public final SafeRunner this$0;

    public CallDContinuation(SafeRunner safeRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = safeRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of the label is set before re-entry. The other arguments go in as null, so
        // the fields of this object carry the call's state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runLogged(null, null, this);
    }
}
