/*
 * Resumption record for ContentComponents.dispatchFetchItem: it stores the value delivered on
 * resume, sets the sign bit of label, and re-enters that method with itself as the completion.
 */
package app.flow;

import continuations.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public final ContentComponents componentState;
    public CollectContinuation(ContentComponents component, ContinuationImpl completion) {
        super(completion);
        this.componentState = component;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return componentState.dispatchFetchItem(0L,this);
    }
}
