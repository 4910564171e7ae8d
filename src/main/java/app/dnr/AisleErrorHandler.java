/*
 * Handles a failure while loading offers for one aisle. The three-argument invoke copies the
 * handler with the thrown error, and invokeSuspend then logs the error. It also records a
 * LoadState.Error under the aisle id in the owner's loadStateMap. The map write retries
 * compareAndSet until no other writer has changed the value in between.
 */
package app.dnr;

import app.util.StringHelpers;
import app.util2.ResultKt;
import iy.ComposeFunction3;
import j10.MutableStateFlow;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.w0_2;
import nl.alroren.navigation.loading.LoadState;
import y80.Logger2;

public final class AisleErrorHandler extends yx.SuspendLambda implements ComposeFunction3 {
	public final String aisleId;
	public Throwable L$0;
	public final DnrOverviewViewModel owner;

	public AisleErrorHandler(String str, DnrOverviewViewModel dnrOverviewViewModel, wx.Continuation continuation) {
		super(3, continuation);
		this.aisleId = str;
		this.owner = dnrOverviewViewModel;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		// A fresh instance per call keeps each error in its own L$0; only the second argument (the
		// throwable) and the third (the continuation) are used.
		AisleErrorHandler AisleErrorHandler = new AisleErrorHandler(this.aisleId, this.owner, (wx.Continuation) obj3);
		AisleErrorHandler.L$0 = (Throwable) obj2;
		return AisleErrorHandler.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Object value;
		Map map;
		LoadState.Error error;
		Throwable th = this.L$0;
		xx.CoroutineSingletons coroutineSingletons = xx.CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		Logger2.logger.log(th, StringHelpers.concatStrings("Error loading offers for aisle ", this.aisleId));
		MutableStateFlow mutableStateFlow = this.owner.loadStateMap;
		// Builds a new map with this aisle's entry replaced rather than mutating the current one;
		// if another update lands first, the loop re-reads and tries again.
		do {
			value = mutableStateFlow.getValue();
			map = (Map) value;
			error = new LoadState.Error(th, null, 2, null);
		} while (!mutableStateFlow.compareAndSet(value, w0_2.j(map, new Pair(this.aisleId, error))));
		return Unit.INSTANCE;
	}
}
