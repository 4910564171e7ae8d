/*
 * Holds the suspended state of FolderFlowCollector.emit; on resumption it stores the result, sets
 * the sign bit of labelBits and re-enters emit with a null value and this continuation.
 */
package app.dnr;

import app.category.FolderFlowCollector;

public final class ReferenceEmitContinuation extends yx.Continuation {
	public int labelBits;
	public Object resultValue;
	public final FolderFlowCollector owner;

	public ReferenceEmitContinuation(FolderFlowCollector folderFlowCollector, wx.Continuation continuation) {
		super(continuation);
		this.owner = folderFlowCollector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.resultValue = obj;
		this.labelBits |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
