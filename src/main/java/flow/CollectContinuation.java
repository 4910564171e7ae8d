/*
 * Saves the resumed result, sets the label's sign bit, and passes itself back to the collector's
 * emit with a null value, handing emit this saved state.
 */
package flow;

import coroutine.Continuation;

import coroutineimpl.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public FlowCollector savedCollector;
    public Object result;
    public int label;
    public final FlowCollector collector;

    public CollectContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
