/*
 * Holds the saved tag, key, resumed result and state label of a suspended runLoggedWithDefault
 * call. invokeSuspend re-enters that method, passing this object.
 */
package app.config2;

import coroutine.Continuation;
import coroutineimpl.ContinuationImpl;

// Suspended state of SafeRunner.runLoggedWithDefault
public final class CallEContinuation extends ContinuationImpl {
    public String tag;
    public Object key;
    public Object result;
    public int label;
    public final SafeRunner this$0;

    public CallEContinuation(SafeRunner safeRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = safeRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The top bit of the label is set before re-entry. All three leading arguments go in as
        // null, so the saved tag and key fields carry the call's state.
        return this.this$0.runLoggedWithDefault(null, null, null, this);
    }
}
