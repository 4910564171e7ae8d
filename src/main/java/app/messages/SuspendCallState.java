/*
 * Continuation frame for OfferDetailFlowCollector.isOfferInAnyList. Its fields keep the lock,
 * flow, iterator and index across suspensions. On resume it stores the result, sets the top bit of
 * label and re-enters that method with a null first argument.
 */
package app.messages;

import j10.j1_2;

import java.util.Iterator;

public final class SuspendCallState extends yx.c_2 {
    public Object result;
    public int label;
    public OfferDetailViewModel lock;
    public j1_2 flow;
    public Iterator iterator;
    public int index;
    public final OfferDetailFlowCollector owner;

    public SuspendCallState(OfferDetailFlowCollector owner, wx.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.isOfferInAnyList(null, this);
    }
}
