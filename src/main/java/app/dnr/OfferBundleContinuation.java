/*
 * Holds the suspended state of DnrProductIndexViewModel.checkProductsInShoppingList, with fields
 * for an iterator, the current bundle and offer, two index counters, and pending and collected
 * collections. On resumption it stores the result, sets the sign bit of labelBits and re-enters
 * that static method with itself.
 */
package app.dnr;

import java.util.Collection;
import java.util.Iterator;
import nl.alroren.data.greenfield.Offer;
import nl.alroren.data.greenfield.OfferBundle;

public final class OfferBundleContinuation extends yx.Continuation {
	public Offer currentItem;
	public Iterator iterator;
	public Object resultValue;
	public OfferBundle currentBundle;
	public int labelBits;
	public int indexA;
	public Collection pending;
	public int indexB;
	public Collection collected;
	public final DnrProductIndexViewModel owner;

	public OfferBundleContinuation(DnrProductIndexViewModel dnrProductIndexViewModel, yx.Continuation continuation) {
		super(continuation);
		this.owner = dnrProductIndexViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.resultValue = obj;
		this.labelBits |= Integer.MIN_VALUE;
		return DnrProductIndexViewModel.checkProductsInShoppingList(this.owner, null, this);
	}
}
