/*
 * Stores a resumed result and re-enters DeviceTargetingParams.buildDeviceParams with two null
 * arguments and itself as the frame.
 */
package ads.internal;

import android.content.Context;

import java.util.Map;

public final class LoadConfigContinuation extends yx.c_2 {
	public LoadConfigContinuation(DeviceTargetingParams owner, yx.c_2 continuation) {
		super(continuation);
		this.owner = owner;
	}
	public final DeviceTargetingParams owner;
	public int state;
	public Object result;
	/**
	 * The three maps, retries, context and key are slots carried between re-entries; nothing here
	 * writes them.
	 */
	public Map settingsA;
	public Map settingsB;
	public Map settingsC;
	public int retries;
	public Context context;
	public String key;
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.state |= java.lang.Integer.MIN_VALUE;
		return owner.buildDeviceParams(null, null, this);
	}
}
