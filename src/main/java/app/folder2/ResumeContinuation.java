/*
 * Continuation for IndexedFolderCollector.emitIndex. On resumption it stores the value in result
 * and sets the sign bit of label, keeping the lower bits. It then calls emitIndex(0, this) again,
 * passing itself.
 */
package app.folder2;

import yx.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int savedInt;
    public Object result;
    public int label;
    public final IndexedFolderCollector collector;

    public ResumeContinuation(IndexedFolderCollector indexedFolderCollector, wx.Continuation continuation) {
        super(continuation);
        this.collector = indexedFolderCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emitIndex(0, this);
    }
}
