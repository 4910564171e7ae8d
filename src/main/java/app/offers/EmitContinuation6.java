/*
 * Resumption record for MappingCollector.emit; resuming saves the delivered value, flags label
 * with its sign bit and re-enters emit on the same collector with itself.
 */
package app.offers;

import app.folder.MappingCollector;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation6 extends ContinuationImpl {
    public Object result;
    public final MappingCollector viewModel;
    public EmitContinuation6(MappingCollector viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return viewModel.emit(null, this);
    }
}
