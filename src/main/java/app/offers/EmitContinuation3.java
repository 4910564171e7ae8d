/*
 * Resumption record for FolderFlowCollector.emit: resuming saves the delivered value, sets label's
 * sign bit and calls emit on the same collector again, passing this object as completion.
 */
package app.offers;

import app.category.FolderFlowCollector;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation3 extends ContinuationImpl {
    public Object result;
    public final FolderFlowCollector detailsFlowCollector;
    public EmitContinuation3(FolderFlowCollector detailsFlowCollector, Continuation completion) {
        super(completion);
        this.detailsFlowCollector = detailsFlowCollector;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return detailsFlowCollector.emit( null,this);
    }
}
