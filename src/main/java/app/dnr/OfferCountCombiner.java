/*
 * Combines two AisleData lists into a LoadState.Loaded AisleSelectionState. The state holds the
 * owner's current aisles, the first list and an offer total. The total sums offerCount over the
 * second list, or over the first list when the second is empty. Null counts add nothing.
 */
package app.dnr;

import app.folder5.AisleData;
import app.util2.ResultKt;
import iy.ComposeFunction3;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import nl.alroren.navigation.loading.LoadState;

public final class OfferCountCombiner extends yx.SuspendLambda implements ComposeFunction3 {
	public List L$0;
	public List L$1;
	public final OffersViewModel owner;

	public OfferCountCombiner(OffersViewModel offersViewModel, wx.Continuation continuation) {
		super(3, continuation);
		this.owner = offersViewModel;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		OfferCountCombiner OfferCountCombiner = new OfferCountCombiner(this.owner, (wx.Continuation) obj3);
		OfferCountCombiner.L$0 = (List) obj;
		OfferCountCombiner.L$1 = (List) obj2;
		return OfferCountCombiner.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		List list = this.L$0;
		List list2 = this.L$1;
		xx.CoroutineSingletons coroutineSingletons = xx.CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		Iterable iterable = list2;
		// For example, first-list counts [3, null, 5] and an empty second list give 8; a second
		// list with counts [2] gives 2 whatever the first list holds.
		boolean isEmpty = ((Collection) iterable).isEmpty();
		int i = 0;
		if (isEmpty) {
			for (AisleData value : (List<AisleData>) list) {
				Integer num = value.offerCount;
				if (num != null) {
					i += num.intValue();
				}
			}
		} else {
			for (Iterator it = iterable.iterator();
			     it.hasNext(); ) {
				Integer num2 = ((AisleData) it.next()).offerCount;
				if (num2 != null) {
					i += num2.intValue();
				}
			}
		}
		// The aisles are read from the owner at call time rather than passed in, so they reflect
		// its latest value.
		return new LoadState.Loaded(new AisleSelectionState((List) this.owner.aisles.getValue(), list, i), null, 2, null);
	}
}
