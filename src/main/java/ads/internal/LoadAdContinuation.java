/*
 * Stores a resumed result and re-enters AdvertisingIdHelper.getAdvertisingIdInfoWithRetry, passing
 * null, 0 and 0L along with itself.
 */
package ads.internal;

import android.content.Context;

public final class LoadAdContinuation extends yx.c_2 {
	public LoadAdContinuation(AdvertisingIdHelper owner, yx.c_2 continuation) {
		super(continuation);
		this.owner = owner;
	}
	public final AdvertisingIdHelper owner;
	public int state;
	public Object result;
	/**
	 * count, context, timeMillis and index are slots carried between re-entries; this class never
	 * writes them.
	 */
	public int count;
	public Context context;
	public long timeMillis;
	public int index;
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.state |= java.lang.Integer.MIN_VALUE;
		return owner.getAdvertisingIdInfoWithRetry(null, 0, 0l, this);
	}
}
