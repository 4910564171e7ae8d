/*
 * Holds the suspended state of MappingCollector.emit; on resumption it stores the result, sets the
 * sign bit of labelBits and calls emit again with a null value and itself.
 */
package app.dnr;

import app.folder.MappingCollector;

public final class EmitContinuation2 extends yx.Continuation {
	public int labelBits;
	public Object resultValue;
	public final MappingCollector owner;

	public EmitContinuation2(MappingCollector mappingCollector, wx.Continuation continuation) {
		super(continuation);
		this.owner = mappingCollector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.resultValue = obj;
		this.labelBits |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
