/*
 * Suspension frame for LoyaltyCardSyncRepository.findLoyaltyCard. On resume it records the result,
 * sets label's top bit while keeping its other bits, and re-enters findLoyaltyCard with this
 * frame.
 */
package app.favorites;

import suspending.ContinuationFrame;

public final class LabelOwnerContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final LoyaltyCardSyncRepository owner;

    public LabelOwnerContinuation(LoyaltyCardSyncRepository $this, ContinuationFrame completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.findLoyaltyCard(0, this);
    }
}
