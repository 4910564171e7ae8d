/*
 * Holds the suspended state of AislesCollector.onAislesEmitted; on resumption it stores the
 * result, sets the sign bit of labelBits and calls that method again with itself and a null first
 * argument.
 */
package app.dnr;

public final class AisleLoadContinuation extends yx.Continuation {
	public int labelBits;
	public Object resultValue;
	public final AislesCollector owner;

	public AisleLoadContinuation(AislesCollector aislesCollector, wx.Continuation continuation) {
		super(continuation);
		this.owner = aislesCollector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.resultValue = obj;
		this.labelBits |= Integer.MIN_VALUE;
		return this.owner.onAislesEmitted(null, this);
	}
}
