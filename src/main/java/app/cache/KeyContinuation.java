/*
 * Holds the suspended state of SearchQueryStore.saveSearchQuery; on resumption it stores the
 * result, sets the sign bit of labelBits and calls that method again, passing itself and a null
 * key argument.
 */
package app.cache;

public final class KeyContinuation extends yx.Continuation {
	public int labelBits;
	public String key;
	public Object resultValue;
	public final SearchQueryStore owner;

	public KeyContinuation(SearchQueryStore searchQueryStore, yx.Continuation continuation) {
		super(continuation);
		this.owner = searchQueryStore;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.resultValue = obj;
		this.labelBits |= Integer.MIN_VALUE;
		return this.owner.saveSearchQuery(null, this);
	}
}
