/*
 * Suspension frame for the static LoyaltyCardSyncRepository.fetchRemoteCards. On resume it stores
 * the incoming result, sets the top bit of label without touching its lower bits, and calls
 * fetchRemoteCards again with the owner and this frame.
 */
package app.favorites;

import suspending.ContinuationFrame;

public final class ResultOwnerContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final LoyaltyCardSyncRepository owner;

    public ResultOwnerContinuation(LoyaltyCardSyncRepository $this, ContinuationFrame completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return LoyaltyCardSyncRepository.fetchRemoteCards(this.owner, this);
    }
}
