/*
 * Resumption record for MappingCollector.emit: each resume keeps the delivered value in result,
 * sets label's sign bit and calls emit again on the held collector with this object as completion.
 */
package app.offers;

import app.folder.MappingCollector;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation5 extends ContinuationImpl {
    public Object result;
    public final MappingCollector viewCategoryDetailsViewModel;
    public EmitContinuation5(MappingCollector viewCategoryDetailsViewModel, Continuation completion) {
        super(completion);
        this.viewCategoryDetailsViewModel = viewCategoryDetailsViewModel;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return viewCategoryDetailsViewModel.emit(null,this);
    }
}
