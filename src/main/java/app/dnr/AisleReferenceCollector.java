/*
 * Collects lists of offer references for one aisle and appends the ones not already present to
 * that aisle's entry in the owner's loadStateMap. Existing references come only from a
 * LoadState.Loaded entry; any other state, or no entry at all, counts as an empty list. The
 * combined list is written back as a new Loaded state through a compareAndSet retry loop.
 */
package app.dnr;

import j10.FlowCollector;
import j10.MutableStateFlow;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.d0_2;
import kotlin.collections.w0_2;
import nl.alroren.data.greenfield.OfferReference;
import nl.alroren.navigation.loading.LoadState;

public final class AisleReferenceCollector implements FlowCollector {
	public final String aisleId;
	public final DnrOverviewViewModel owner;

	public AisleReferenceCollector(DnrOverviewViewModel dnrOverviewViewModel, String str) {
		this.owner = dnrOverviewViewModel;
		this.aisleId = str;
	}

	@Override
	public final Object emit(Object obj, wx.Continuation continuation) {
		Object obj2;
		Map map;
		LoadState.Loaded loaded;
		List list = (List) obj;
		MutableStateFlow mutableStateFlow = this.owner.loadStateMap;
		LoadState loadState = (LoadState) ((Map) mutableStateFlow.getValue()).get(this.aisleId);
		LoadState.Loaded loaded2 = null;
		if (loadState instanceof LoadState.Loaded) {
			loaded2 = (LoadState.Loaded) loadState;
		}
		// Loading or Error entries are treated as nothing loaded, so the first non-empty emission
		// replaces them with Loaded.
		List list2 = loaded2 != null ? (List) loaded2.getResult() : null;
		if (list2 == null) {
			list2 = EmptyList.INSTANCE;
		}
		Iterable<OfferReference> iterable = list;
		Collection arrayList = new ArrayList();
		// keep only the references that are not loaded yet
		for (Object next : iterable) {
			OfferReference offerReference = (OfferReference) next;
			Iterable iterable2 = list2;
			// The loaded ref list is rebuilt for every incoming item. For example, incoming refs
			// [a, b, c] against loaded [b] keep [a, c].
			Collection arrayList2 = new ArrayList(d0_2.q(iterable2, 10));
			for (OfferReference ref : (Iterable<OfferReference>) iterable2) {
				arrayList2.add(ref.getRef());
			}
			if (!arrayList2.contains(offerReference.getRef())) {
				arrayList.add(next);
			}
		}
		List list3 = (List) arrayList;
		// An emission whose refs are all present leaves the state untouched, so no redundant flow
		// update is made.
		if (!list3.isEmpty()) {
			do {
				obj2 = mutableStateFlow.getValue();
				map = (Map) obj2;
				// The stored list is the previously loaded references followed by the new ones, in
				// emission order.
				loaded = new LoadState.Loaded(CollectionsKt.plus((Collection) list2, (Collection) list3), null, 2, null);
			} while (!mutableStateFlow.compareAndSet(obj2, w0_2.j(map, new Pair(this.aisleId, loaded))));
		}
		return Unit.INSTANCE;
	}
}
