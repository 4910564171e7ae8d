/*
 * Holds the suspended state of AdError.fetch, including a FlowState field; on resumption it stores
 * the result, sets the sign bit of labelBits and calls fetch again with itself.
 */
package app.flow.state;

import i10.FlowState;

public final class FetchContinuation extends yx.Continuation {
	public Object resultValue;
	public int labelBits;
	public final AdError owner;
	public FlowState flowState;

	public FetchContinuation(AdError adError, yx.Continuation continuation) {
		super(continuation);
		this.owner = adError;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.resultValue = obj;
		this.labelBits |= Integer.MIN_VALUE;
		return this.owner.fetch(this);
	}
}
