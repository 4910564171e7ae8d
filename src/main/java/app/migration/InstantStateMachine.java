/*
 * Resumes UserDataSyncer.addFirstOpenDate and keeps an Instant slot between calls; invokeSuspend
 * stores its argument in result, sets the sign bit of label and calls the method again with null
 * and itself.
 */
package app.migration;

import kotlinx.datetime.Instant;

import yx.c_2;

public final class InstantStateMachine extends c_2 {
	public final UserDataSyncer service;
	public Instant instant;
	public Object result;
	public int label;

	public InstantStateMachine(UserDataSyncer service, c_2 continuation) {
		super(continuation);
		this.service = service;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.service.addFirstOpenDate(null, this);
	}
}
