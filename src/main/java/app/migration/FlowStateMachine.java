package app.migration;

import java.util.Iterator;

import app.folder5.LoyaltyCard2;

import yx.c_2;

/**
 * Saved state of addPrideRel: the current card, the remaining iterator and the position.
 */
public final class FlowStateMachine extends c_2 {
	public final UserDataSyncer service;
	public LoyaltyCard2 item;
	public Iterator iterator;
	public Object result;
	public int label;
	public int index;

	public FlowStateMachine(UserDataSyncer service, c_2 continuation) {
		super(continuation);
		this.service = service;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.service.addPrideRel(null, this);
	}
}
