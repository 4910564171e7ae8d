/*
 * Resumption record for FolderFlowCollector.emit that keeps an int index and a FlowCollector
 * across suspension; resuming saves the delivered value, sets label's sign bit and re-enters emit
 * with itself.
 */
package app.offers;

import app.category.FolderFlowCollector;
import continuations.ContinuationImpl;
import coroutines.Continuation;
import flows.FlowCollector;

public final class EmitContinuation9 extends ContinuationImpl {
    public Object result;
    public final FolderFlowCollector loadedCategoryFlowCollector;
    public int index;
    public FlowCollector flowCollector;
    public EmitContinuation9(FolderFlowCollector loadedCategoryFlowCollector, Continuation completion) {
        super(completion);
        this.loadedCategoryFlowCollector = loadedCategoryFlowCollector;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Repeating the OR on a label that is already negative leaves it unchanged.
        label |= Integer.MIN_VALUE;
        return loadedCategoryFlowCollector.emit(null,this);
    }
}
