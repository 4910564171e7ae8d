/*
 * Resumption record for OfferDetailsRequest.fetchBatch that also keeps attempt and duration across
 * a suspension; on resume it saves the delivered value, sets label's sign bit and re-enters
 * fetchBatch with itself.
 */
package app.flow;

import continuations.ContinuationImpl;

public final class ScanContinuation extends ContinuationImpl {
    public Object result;
    public final OfferDetailsRequest requestState;
    public long attempt;
    public long duration;
    public ScanContinuation(OfferDetailsRequest offerDetailsRequest, ContinuationImpl completion) {
        super(completion);
        this.requestState = offerDetailsRequest;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return requestState.fetchBatch(0L, 0L,this);
    }
}
