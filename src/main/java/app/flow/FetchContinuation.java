/*
 * Resumption record for ContentComponents.dispatchFetchBatch: each resume stores the delivered
 * value in result, sets the sign bit of label, and calls dispatchFetchBatch again with this object
 * as completion.
 */
package app.flow;

import continuations.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public final ContentComponents componentState;
    public FetchContinuation(ContentComponents component, ContinuationImpl completion) {
        super(completion);
        this.componentState = component;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return componentState.dispatchFetchBatch(0L, 0L,this);
    }
}
