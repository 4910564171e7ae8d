/*
 * Keeps the resume state of MappingCollector.emit. On resume, invokeSuspend records the result,
 * sets the top bit of label and re-enters emit with a null value and this continuation.
 */
package app.shoppinglist;

import app.folder.MappingCollector;

public final class FlowEmitContinuation extends yx.c_2 {
    public Object result;
    public int label;
    public final MappingCollector emitter;

    public FlowEmitContinuation(
            MappingCollector emitter,
            wx.a_2 continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(
            Object result) {
        this.result = result;
        int flags = this.label;
        flags |= Integer.MIN_VALUE;
        this.label = flags;
        return this.emitter.emit(
                null,
                this);
    }
}
