/*
 * Resumes MigrationManager.migrate and keeps a field map and an AnalyticsEvent between calls;
 * invokeSuspend stores its argument in result, sets the sign bit of label and calls migrate with
 * two nulls.
 */
package app.migration;

import java.util.Map;

import yx.c_2;

public final class MapStateMachine extends c_2 {
	public final MigrationManager decoder;
	public Map fields;
	public AnalyticsEvent segment;
	public Object result;
	public int label;

	public MapStateMachine(MigrationManager decoder, c_2 completion) {
		super(completion);
		this.decoder = decoder;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.decoder.migrate(null, null, this);
	}
}
