/*
 * Resumption record for MappingCollector.emit: on resume it keeps the delivered value in result,
 * sets the sign bit of label, and calls emit again on the same collector with itself as
 * completion.
 */
package app.offers;

import app.folder.MappingCollector;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public final MappingCollector mappingCollector;
    public EmitContinuation(MappingCollector mappingCollector, Continuation completion) {
        super(completion);
        this.mappingCollector = mappingCollector;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return mappingCollector.emit(null,this);
    }
}
