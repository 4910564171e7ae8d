/*
 * Resumption record for MappingCollector.emit: on resume it stores the delivered value, sets the
 * sign bit of label and calls emit again with this object as its completion.
 */
package app.offers;

import app.folder.MappingCollector;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation7 extends ContinuationImpl {
    public Object result;
    public final MappingCollector detailsViewModel;
    public EmitContinuation7(MappingCollector detailsViewModel, Continuation completion) {
        super(completion);
        this.detailsViewModel = detailsViewModel;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return detailsViewModel.emit(null, this);
    }
}
