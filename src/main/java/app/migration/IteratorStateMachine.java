/*
 * Resumes UserDataSyncer.addFavoriteRetailers and keeps a RetailerId, an iterator and an index
 * between calls; invokeSuspend stores its argument in result, sets the sign bit of label and calls
 * the method again with itself.
 */
package app.migration;

import java.util.Iterator;

import app.folder5.RetailerId;

import yx.c_2;

public final class IteratorStateMachine extends c_2 {
	public final UserDataSyncer service;
	public RetailerId list;
	public Iterator iterator;
	public Object result;
	public int label;
	public int index;

	public IteratorStateMachine(UserDataSyncer service, c_2 completion) {
		super(completion);
		this.service = service;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.service.addFavoriteRetailers(null, this);
	}
}
