/*
 * Resumes FolderFlowCollector.emit, keeping a downstream collector and an index between
 * suspensions. invokeSuspend stores the result, sets the top bit of label and calls emit again
 * with null and itself.
 */
package app.shoppinglist;

import app.category.FolderFlowCollector;

public final class ShoppingListEmitContinuation extends yx.c_2 {
    public Object result;
    public int label = 0;
    public j10.i_2 folderFlowCollectorImpl;
    public int index;

    public final FolderFlowCollector emitter;

    public ShoppingListEmitContinuation(FolderFlowCollector caller, wx.a_2 continuation) {
        super(continuation);
        this.emitter = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
