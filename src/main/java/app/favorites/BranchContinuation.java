/*
 * Holds the suspended state of a removeCard call on LoyaltyCardSyncRepository. On resume,
 * invokeSuspend stores the incoming result, sets the top bit of label while keeping its lower
 * bits, and calls removeCard again with this frame.
 */
package app.favorites;

import suspending.ContinuationFrame;

public final class BranchContinuation extends ContinuationFrame {
    public int index;
    public Object result;
    public int label;
    public final LoyaltyCardSyncRepository owner;

    public BranchContinuation(LoyaltyCardSyncRepository $this, ContinuationFrame completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.removeCard(0, this);
    }
}
