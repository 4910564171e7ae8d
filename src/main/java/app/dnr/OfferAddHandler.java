/*
 * Applies one loaded Offer for an aisle to the owner's state. It queues the offer in pendingPages,
 * fills in the page's retailer and category names if none is set yet, and stores a
 * LoadState.Loaded holding the offer under the aisle id in offerStates. create copies the handler
 * with the offer in L$0, and invoke runs that copy at once. Both state writes retry compareAndSet
 * until they succeed.
 */
package app.dnr;

import app.util2.ResultKt;
import j10.MutableStateFlow;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.w0_2;
import kotlin.jvm.functions.Function2;
import nl.alroren.data.greenfield.Offer;
import nl.alroren.navigation.loading.LoadState;

public final class OfferAddHandler extends yx.SuspendLambda implements Function2 {
	public final String aisleId;
	public Object L$0;
	public final DnrOverviewViewModel owner;

	public OfferAddHandler(String str, DnrOverviewViewModel dnrOverviewViewModel, wx.Continuation continuation) {
		super(2, continuation);
		this.owner = dnrOverviewViewModel;
		this.aisleId = str;
	}

	@Override
	public final wx.Continuation create(Object obj, wx.Continuation continuation) {
		OfferAddHandler OfferAddHandler = new OfferAddHandler(this.aisleId, this.owner, continuation);
		OfferAddHandler.L$0 = obj;
		return OfferAddHandler;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((OfferAddHandler)create((Offer) obj, (wx.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Object obj2;
		Object obj4;
		Map map;
		LoadState.Loaded loaded;
		Offer offer = (Offer) this.L$0;
		xx.CoroutineSingletons coroutineSingletons = xx.CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		this.owner.pendingPages.add(offer);
		// Names are written only while retailerName is still null, so later offers do not
		// overwrite them; the check reads pageStateFlow.flow while the write goes to pageState.
		if (((MetaInfo) this.owner.pageStateFlow.flow.getValue())
				.retailerName == null) {
			MutableStateFlow mutableStateFlow = this.owner.pageState;
			do {
				obj2 = mutableStateFlow.getValue();
			} while (!mutableStateFlow.compareAndSet(obj2, MetaInfo.copyWith((MetaInfo) obj2, offer.getRetailerName(), offer.getCategoryName(), null, null, false, null, null, 124)));
		}
		MutableStateFlow mutableStateFlow2 = this.owner.offerStates;
		// Each aisle id holds a single offer; a later offer for the same id replaces the earlier
		// entry in the new map.
		do {
			obj4 = mutableStateFlow2.getValue();
			map = (Map) obj4;
			loaded = new LoadState.Loaded(offer, null, 2, null);
		} while (!mutableStateFlow2.compareAndSet(obj4, w0_2.j(map, new Pair(this.aisleId, loaded))));
		return Unit.INSTANCE;
	}
}
