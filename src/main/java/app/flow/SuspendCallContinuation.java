/*
 * Resumption record for OfferDetailsRequest.fetchItem: the long id survives suspension in this
 * object, and each resume saves the delivered value, sets label's sign bit and calls fetchItem
 * again with itself as completion.
 */
package app.flow;

import continuations.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final OfferDetailsRequest contentComponents;
    public Object value;
    public long id;
    public SuspendCallContinuation(OfferDetailsRequest contentComponents, ContinuationImpl completion) {
        super(completion);
        this.contentComponents = contentComponents;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        value = $result;
        label |= Integer.MIN_VALUE;
        return contentComponents.fetchItem(0L, this);
    }
}
