/*
 * Stores a resumed result and re-enters AdvertisingIdHelper.getAdvertisingId, passing itself as
 * the frame.
 */
package ads.internal;

public final class FetchAdContinuation extends yx.c_2 {
	public FetchAdContinuation(AdvertisingIdHelper owner, yx.c_2 continuation) {
		super(continuation);
		this.owner = owner;
	}
	public final AdvertisingIdHelper owner;
	public int state;
	public Object result;
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the top bit of state and keeps the other bits before re-entering the owner.
		this.state |= java.lang.Integer.MIN_VALUE;
		return owner.getAdvertisingId(null, this);
	}
}
