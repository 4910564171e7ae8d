/*
 * Keeps the locals of a suspended LoyaltyCardSyncer.syncCards call between suspensions: counters,
 * the item list, the current element and value, and the collector entry. On resume, invokeSuspend
 * saves the incoming result, sets the top bit of label while keeping its lower bits, and calls
 * syncCards again with this same frame.
 */
package app.favorites;

import app.location.CardSyncEntry;
import coroutines.ContinuationHandle;
import java.util.List;
import suspending.ContinuationFrame;

public final class CollectContinuation extends ContinuationFrame {
    public LoyaltyCardSyncRepository iterator;
    public Object value;
    public Object element;
    public LoyaltyCardSyncRepository owner;
    public List items;
    public int mark;
    public int count;
    public int index;
    public CardSyncEntry collectorState;
    public Object result;
    public int label;
    public final LoyaltyCardSyncer outer;

    public CollectContinuation(LoyaltyCardSyncer $this, ContinuationHandle completion) {
        super(completion);
        this.outer = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.outer.syncCards(null, this);
    }
}
