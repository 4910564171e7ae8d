/*
 * Records a failure to load the offer for one aisle. invoke copies the handler with the throwable,
 * and invokeSuspend stores a LoadState.Error under the aisle id in the owner's offerStates,
 * replacing any earlier entry for that id. No log is written.
 */
package app.dnr;

import app.util2.ResultKt;
import iy.ComposeFunction3;
import j10.MutableStateFlow;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.w0_2;
import nl.alroren.navigation.loading.LoadState;
import xx.CoroutineSingletons;

public final class OfferLoadErrorHandler extends yx.SuspendLambda implements ComposeFunction3 {
	public final String aisleId;
	public Throwable L$0;
	public final DnrOverviewViewModel owner;

	public OfferLoadErrorHandler(String str, DnrOverviewViewModel dnrOverviewViewModel, wx.Continuation continuation) {
		super(3, continuation);
		this.owner = dnrOverviewViewModel;
		this.aisleId = str;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		OfferLoadErrorHandler offerLoadErrorHandler = new OfferLoadErrorHandler(this.aisleId, this.owner, (wx.Continuation) obj3);
		offerLoadErrorHandler.L$0 = (Throwable) obj2;
		return offerLoadErrorHandler.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Throwable th = this.L$0;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		MutableStateFlow mutableStateFlow = this.owner.offerStates;
		Object value;
		Map map;
		LoadState.Error error;

		// A new map with the entry swapped is offered through compareAndSet and rebuilt from the
		// latest value if another writer changed it first.
		do {
			value = mutableStateFlow.getValue();
			map = (Map) value;
			error = new LoadState.Error(th, null, 2, null);
		} while (!mutableStateFlow.compareAndSet(value, w0_2.j(map, new Pair(this.aisleId, error))));
		return Unit.INSTANCE;
	}
}
