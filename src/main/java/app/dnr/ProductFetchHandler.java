/*
 * Serves as two three-argument handlers, chosen by mode. Mode 0, built by the view-model
 * constructor, resets part of the owner's pageState through copyWith. Mode 1, built by the int
 * constructor, logs the throwable passed as invoke's second argument. invoke creates a fresh
 * instance of the same kind and runs it at once.
 */
package app.dnr;

import android.util.Log;
import app.util2.ResultKt;
import iy.ComposeFunction3;
import j10.MutableStateFlow;
import kotlin.Unit;
import xx.CoroutineSingletons;

public final class ProductFetchHandler extends yx.SuspendLambda implements ComposeFunction3 {
	public final int mode;
	public Object payload;

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		// Any mode other than 0 falls through to the throwable path.
		switch (this.mode) {
			case 0: {
				return new ProductFetchHandler((DnrOverviewViewModel) this.payload, (wx.Continuation)obj3).invokeSuspend(Unit.INSTANCE);

			}
		}
		// The int argument is the arity handed to the superclass; this constructor always fixes
		// the mode at 1.
		ProductFetchHandler ProductFetchHandler = new ProductFetchHandler(3, (wx.Continuation)obj3);
		ProductFetchHandler.payload = (Throwable)obj2;
		return ProductFetchHandler.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Object value;
		switch (this.mode) {
			case 0: {
				CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultKt.throwOnFailure(obj);
				MutableStateFlow mutableStateFlow = ((DnrOverviewViewModel) this.payload).pageState;
				// Retries compareAndSet until the copied MetaInfo is written over the same value
				// it was derived from.
				do {
					value = mutableStateFlow.getValue();
				} while (!mutableStateFlow.compareAndSet(value, MetaInfo.copyWith((MetaInfo) value, null, null, null, null, false, null, null, 111)));
				return Unit.INSTANCE;
			}
		}
		CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		Log.e("####", "Error fetching product: " + ((Throwable) this.payload));
		return Unit.INSTANCE;
	}

	public ProductFetchHandler(int i, wx.Continuation continuation) {
		super(i, continuation);
		this.mode = 1;
	}
	public ProductFetchHandler(DnrOverviewViewModel dnrOverviewViewModel, wx.Continuation continuation) {
		super(3, continuation);
		this.mode = 0;
		this.payload = dnrOverviewViewModel;
	}

}
