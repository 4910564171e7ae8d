/*
 * Holds the locals of a suspended FolderFlowCollector.emit call between resumptions. invokeSuspend
 * saves the incoming value, then calls emit again with null for the value argument and this
 * continuation.
 */
package app.advertising.navigation;

import app.category.FolderFlowCollector;

import j10.i_2;

public final class CollectingContinuation extends yx.c_2 {
    public Object value;
    public final FolderFlowCollector owner;
    public i_2 flow;
    public int label;
    public Object lastValue;

    public CollectingContinuation(FolderFlowCollector folderFlowCollector, wx.a_2 continuation) {
        super(continuation);
        this.owner = folderFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // high bit marks this call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
