/*
 * Holds the suspended state of FolderFlowCollector.emit; on resumption it stores the result, sets
 * the sign bit of labelBits and re-enters emit with a null value and this continuation.
 */
package app.dnr;

import app.category.FolderFlowCollector;

public final class FlowEmitContinuation extends yx.Continuation {
	public Object resultValue;
	public int labelBits;
	public final FolderFlowCollector owner;

	public FlowEmitContinuation(FolderFlowCollector folderFlowCollector, wx.Continuation continuation) {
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
