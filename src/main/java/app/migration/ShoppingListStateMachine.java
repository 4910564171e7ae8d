/*
 * Resumes UserDataSyncer.addShoppingLists and keeps a list id, a source ShoppingList, two
 * iterators, a timestamp and three int counters between calls. invokeSuspend stores its argument
 * in result, sets the sign bit of label and calls the method again with itself.
 */
package app.migration;

import java.util.Iterator;

import nl.alroren.domain.ShoppingListId;

import app.folder5.ShoppingList;

import yx.c_2;

public final class ShoppingListStateMachine extends c_2 {
	public final UserDataSyncer service;
	public ShoppingListId listId;
	public ShoppingList source;
	public Iterator iterator;
	public Iterator entries;
	public Object result;
	public int label;
	public int count;
	public long timestamp;
	public int index;
	public int position;

	public ShoppingListStateMachine(UserDataSyncer service, c_2 continuation) {
		super(continuation);
		this.service = service;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.service.addShoppingLists(null, this);
	}
}
