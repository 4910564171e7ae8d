/*
 * Suspension frame for MappingCollector.emit that keeps only the resumed result and the label.
 * invokeSuspend stores the result, sets the top bit of label without clearing its lower bits, and
 * re-enters emit passing this frame.
 */
package app.favorites;

import app.folder.MappingCollector;
import coroutines.ContinuationHandle;
import suspending.ContinuationFrame;

public final class EmitContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public EmitContinuation(MappingCollector $this, ContinuationHandle completion) {
        super(completion);
        this.collector = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
