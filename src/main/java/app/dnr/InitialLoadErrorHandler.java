/*
 * Reacts to a failure of the overview's initial load. invoke makes a fresh copy holding the
 * throwable, and invokeSuspend logs it with the message "Initial load". It then puts a
 * LoadState.Error into the owner's pageState.
 */
package app.dnr;

import app.shoppinglist.DispatchingFunction0;
import app.util2.ResultKt;
import iy.ComposeFunction3;
import j10.MutableStateFlow;
import kotlin.Unit;
import nl.alroren.navigation.loading.LoadState;
import xx.CoroutineSingletons;
import y80.Logger2;

public final class InitialLoadErrorHandler extends yx.SuspendLambda implements ComposeFunction3 {
	public Throwable L$0;
	public final DnrOverviewViewModel owner;

	public InitialLoadErrorHandler(DnrOverviewViewModel dnrOverviewViewModel, wx.Continuation continuation) {
		super(3, continuation);
		this.owner = dnrOverviewViewModel;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		InitialLoadErrorHandler initialLoadErrorHandler = new InitialLoadErrorHandler(this.owner, (wx.Continuation) obj3);
		initialLoadErrorHandler.L$0 = (Throwable) obj2;
		return initialLoadErrorHandler.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Throwable th = this.L$0;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		Logger2.logger.log(th, "Initial load");
		DnrOverviewViewModel dnrOverviewViewModel = this.owner;
		MutableStateFlow mutableStateFlow = dnrOverviewViewModel.pageState;
		Object value;
		// Copies the current MetaInfo with only the load-state slot changed and retries
		// compareAndSet until no concurrent update intervenes; the error carries a
		// DispatchingFunction0 bound to the view model.
		do {
			value = mutableStateFlow.getValue();
		} while (!mutableStateFlow.compareAndSet(value, MetaInfo.copyWith((MetaInfo) value, null, null, null, null, false, new LoadState.Error(th, new DispatchingFunction0(dnrOverviewViewModel, 3)), null, 95)));
		return Unit.INSTANCE;
	}
}
