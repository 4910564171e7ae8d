/*
 * Stores a resumed result and re-enters MultiPurposeHolder.isLimitAdTrackingEnabled, passing
 * itself as the frame.
 */
package ads.internal;

import app.support2.MultiPurposeHolder;

public final class FetchStepContinuation extends yx.c_2 {
	public FetchStepContinuation(MultiPurposeHolder owner, yx.c_2 continuation) {
		super(continuation);
		this.owner = owner;
	}
	public final MultiPurposeHolder owner;
	public int state;
	public Object result;
	/**
	 * Extra int slot carried between re-entries; this class never sets it.
	 */
	public int index;
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.state |= java.lang.Integer.MIN_VALUE;
		return owner.isLimitAdTrackingEnabled(null, this);
	}
}
