/*
 * Resumes UserDataSyncer.addLocation and keeps a key and an index between calls; invokeSuspend
 * stores its argument in result, sets the sign bit of label and calls the method with null, 0 and
 * itself.
 */
package app.migration;

import yx.c_2;

public final class StringStateMachine extends c_2 {
	public final UserDataSyncer service;
	public String key;
	public Object result;
	public int label;
	public int index;

	public StringStateMachine(UserDataSyncer service, c_2 continuation) {
		super(continuation);
		this.service = service;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.service.addLocation(null, 0, this);
	}
}
