/*
 * Stores a resumed result and re-enters AdvertisingIdHelper.isLimitAdTrackingEnabled with a null
 * argument and itself as the frame.
 */
package ads.internal;

public final class RequestAdContinuation extends yx.c_2 {
	public RequestAdContinuation(AdvertisingIdHelper owner, yx.c_2 continuation) {
		super(continuation);
		this.owner = owner;
	}
	public final AdvertisingIdHelper owner;
	public int state;
	public Object result;
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the top bit of state, keeping the other bits, before re-entry.
		this.state |= java.lang.Integer.MIN_VALUE;
		return owner.isLimitAdTrackingEnabled(null, this);
	}
}
