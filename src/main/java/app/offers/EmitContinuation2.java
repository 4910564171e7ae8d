/*
 * Resumption record for FavoritesFlowCollector.emit that also carries an int index and a
 * FlowCollector across suspension; resuming stores the delivered value, sets label's sign bit and
 * calls emit again with itself.
 */
package app.offers;

import app.category.FavoritesFlowCollector;
import continuations.ContinuationImpl;
import coroutines.Continuation;
import flows.FlowCollector;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object result;
    public final FavoritesFlowCollector favoritesFlowCollector;
    public int index;
    public FlowCollector flowCollector;
    public EmitContinuation2(FavoritesFlowCollector favoritesFlowCollector, Continuation completion) {
        super(completion);
        this.favoritesFlowCollector = favoritesFlowCollector;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return favoritesFlowCollector.emit(null,this);
    }
}
