/*
 * Holds the suspended state of DnrViewModel.loadRetailerPage, with fields for a bundles list and a
 * count. On resumption it stores the result, sets the sign bit of labelBits and re-enters that
 * static method with itself.
 */
package app.dnr;

import java.util.ArrayList;

public final class BundleFetchContinuation extends yx.Continuation {
	public ArrayList bundles;
	public int labelBits;
	public Object resultValue;
	public final DnrViewModel owner;
	public Integer count;

	public BundleFetchContinuation(DnrViewModel dnrViewModel, yx.Continuation continuation) {
		super(continuation);
		this.owner = dnrViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.resultValue = obj;
		this.labelBits |= Integer.MIN_VALUE;
		return DnrViewModel.loadRetailerPage(this.owner, null, this);
	}
}
