/*
 * Stores a resumed result and re-enters MultiPurposeHolder.fetchAdvertisingId with a null argument
 * and itself as the frame.
 */
package ads.internal;

import android.content.Context;

import app.support2.MultiPurposeHolder;

public final class ResolveTagContinuation extends yx.c_2 {
	public ResolveTagContinuation(MultiPurposeHolder owner, yx.c_2 continuation) {
		super(continuation);
		this.owner = owner;
	}
	public final MultiPurposeHolder owner;
	public int state;
	public Object result;
	/**
	 * context and adTagUrl are slots carried between re-entries; this class never sets them.
	 */
	public Context context;
	public String adTagUrl;
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.state |= java.lang.Integer.MIN_VALUE;
		return owner.fetchAdvertisingId(null, this);
	}
}
