/*
 * Keeps the state of a suspended static LoyaltyCardSyncRepository.syncCards call across
 * suspensions: a map, key and value lists with their iterators, and a loop index. invokeSuspend
 * saves the result, sets the top bit of label, and calls syncCards with the owner and this frame.
 */
package app.favorites;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import suspending.ContinuationFrame;

public final class MapEntryContinuation extends ContinuationFrame {
    public List values;
    public Iterator keyIterator;
    public Object result;
    public Map map;
    public int label;
    public int index;
    public List keys;
    public Iterator valueIterator;
    public final LoyaltyCardSyncRepository owner;

    public MapEntryContinuation(LoyaltyCardSyncRepository $this, ContinuationFrame completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return LoyaltyCardSyncRepository.syncCards(this.owner, null, this);
    }
}
