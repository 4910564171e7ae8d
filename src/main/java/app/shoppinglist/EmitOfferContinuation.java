/*
 * Keeps the resume state of RetailerDataCollector.emit. invokeSuspend stores the result, sets the
 * top bit of label and calls emit again with a null value and itself as the continuation.
 */
package app.shoppinglist;

import app.category.RetailerDataCollector;

public final class EmitOfferContinuation extends yx.c_2 {
    public Object result;
    public int label;
    public final RetailerDataCollector collector;

    public EmitOfferContinuation(RetailerDataCollector collector, wx.a_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int flags = this.label;
        flags |= Integer.MIN_VALUE;
        this.label = flags;
        return this.collector.emit(null, this);
    }
}
