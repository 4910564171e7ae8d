/*
 * Resumes UserDataSyncer.addInstallationId; invokeSuspend stores its argument in result, sets the
 * sign bit of label and calls the method again with null and itself.
 */
package app.migration;

import yx.c_2;

public final class ObjectStateMachine extends c_2 {
	public final UserDataSyncer service;
	public Object result;
	public int label;

	public ObjectStateMachine(UserDataSyncer service, c_2 continuation) {
		super(continuation);
		this.service = service;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.service.addInstallationId(null, this);
	}
}
