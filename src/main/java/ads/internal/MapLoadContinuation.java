/*
 * Stores a resumed result and re-enters AnalyticsHelper.loadConsents with four null arguments and
 * itself as the frame.
 */
package ads.internal;

import java.util.LinkedHashMap;

import app.analytics.AnalyticsHelper;

public final class MapLoadContinuation extends yx.c_2 {
	public MapLoadContinuation(AnalyticsHelper owner, yx.c_2 continuation) {
		super(continuation);
		this.owner = owner;
	}
	public final AnalyticsHelper owner;
	public int state;
	public Object result;
	/**
	 * results and pending are map slots carried between re-entries; this class never fills them.
	 */
	public LinkedHashMap results;
	public LinkedHashMap pending;
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.state |= java.lang.Integer.MIN_VALUE;
		return owner.loadConsents(null, null, null, null, this);
	}
}
