/*
 * Resumes UserDataSyncer.addReadFolders and keeps an iterator and an index between calls;
 * invokeSuspend stores its argument in result, sets the sign bit of label and calls the method
 * again with null and itself.
 */
package app.migration;

import java.util.Iterator;

import yx.c_2;

public final class IteratorCursorStateMachine extends c_2 {
	public final UserDataSyncer service;
	public Iterator iterator;
	public Object result;
	public int label;
	public int index;

	public IteratorCursorStateMachine(UserDataSyncer service, c_2 continuation) {
		super(continuation);
		this.service = service;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.service.addReadFolders(null, this);
	}
}
