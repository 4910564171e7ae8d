/*
 * Combines two numeric values into a Pair of Integers. invoke unboxes the first two arguments and
 * stores them in a new instance bound to the continuation given as the third. invokeSuspend then
 * boxes them back into the pair.
 */
package app.dnr;

import app.util2.ResultKt;
import iy.ComposeFunction3;
import kotlin.Pair;
import kotlin.Unit;

public final class IntPairCreator extends yx.SuspendLambda implements ComposeFunction3 {
	public int first;
	public int second;

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		// Both arguments must be Number instances; any other type fails the cast, and a null fails
		// the unboxing.
		int intValue = ((Number) obj).intValue();
		int intValue2 = ((Number) obj2).intValue();
		wx.Continuation continuation = (wx.Continuation) obj3;
		IntPairCreator intPairCreator = new IntPairCreator(3, continuation);
		intPairCreator.first = intValue;
		intPairCreator.second = intValue2;
		return intPairCreator.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		int first = this.first;
		int second = this.second;
		xx.CoroutineSingletons coroutineSingletons = xx.CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		Integer num2 = new Integer(first);
		Integer num3 = new Integer(second);
		return new Pair(num2, num3);
	}

	public IntPairCreator(int i, wx.Continuation continuation) {
		super(i, continuation);
	}

}
