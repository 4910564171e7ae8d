/*
 * Suspend lambda hosting three unrelated five-argument combiners, selected by caseIndex. Case 0
 * packs location, aisle, filter and folders into an OfferFlowInput; case 1 filters folders by a
 * query and builds a SearchAllFoldersViewState; any other index passes a list through
 * CollectionsKt.p0 with an ItemComparator and wraps it in a NewDnrUiState. invoke makes a fresh
 * instance with the same index, stores the four values in the shared Object fields in a per-case
 * order, and runs it immediately, so invokeSuspend must read each slot with the matching cast.
 */
package app.offers;

import app.folder5.AisleData;
import app.folder5.LocationData;
import app.folder5.Ordering;
import app.dnr.ItemComparator;
import app.dnr.MetaInfo;
import app.dnr.NewDnrUiState;
import app.folder6.FolderViewData;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.FiveArgFunction;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import results.ResultChecks;

public final class SearchFilter extends SuspendLambda implements FiveArgFunction {
    /**
     * The four slots change type per case; invoke shows which value each slot holds for a given
     * index.
     */
    public Object extra;
    public List items;
    public Object other;
    public Object value;
    public final int caseIndex;
    /**
     * arity goes straight to the superclass; invoke always passes 5, four values plus the
     * continuation.
     */
    public SearchFilter(int arity, int index, Continuation completion) {
        super(arity, completion);
        this.caseIndex = index;
    }

    @Override
    public final Object invoke(Object value, Object value1, Object value2, Object value3, Object completion) {
        switch (this.caseIndex) {
            case 0: {
                SearchFilter createdContinuation = new SearchFilter(5, 0, (Continuation) completion);
                createdContinuation.value = (LocationData) value;
                createdContinuation.other = (AisleData) value1;
                createdContinuation.extra = (Filter) value2;
                createdContinuation.items = (List) value3;
                return createdContinuation.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                SearchFilter createdContinuation1 = new SearchFilter(5, 1, (Continuation) completion);
                createdContinuation1.items = (List) value;
                createdContinuation1.value = (String) value1;
                createdContinuation1.other = (Ordering) value2;
                createdContinuation1.extra = (String) value3;
                return createdContinuation1.invokeSuspend(Unit.INSTANCE);
            }
            // Covers every index other than 0 and 1, such as 2 or 7.
            default: {
                SearchFilter createdContinuation2 = new SearchFilter(5, 2, (Continuation) completion);
                createdContinuation2.items = (List) value;
                createdContinuation2.value = (Map) value1;
                createdContinuation2.other = (Map) value2;
                createdContinuation2.extra = (MetaInfo) value3;
                return createdContinuation2.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.caseIndex) {
            case 0: {
                LocationData location = (LocationData) this.value;
                AisleData offers = (AisleData) this.other;
                Filter category = (Filter) this.extra;
                List folders = (List) this.items;
                // Pure repackaging: no value is checked or changed.
                ResultChecks.throwOnFailure($result);
                return new OfferFlowInput(location,offers,category,folders);
            }
            case 1: {
                List folders = (List) this.items;
                String query = (String) this.value;
                Ordering ordering = (Ordering) this.other;
                String category = (String) this.extra;
                ResultChecks.throwOnFailure($result);
                Iterable iterable = folders;
                ArrayList destination$iv$iv = new ArrayList();
                // Keep folders whose name matches the query, ignoring case; an empty query keeps all.
                for (Object element$iv$iv : iterable) {
                    FolderViewData it = (FolderViewData) element$iv$iv;
                    if (query != null && query.length() != 0) {
                        String nameProperty = it.folder.name;
                        // With a non-empty query, a folder whose name is null is dropped rather
                        // than compared; for names "A", null and "B" the null entry never reaches
                        // the result.
                        if (nameProperty == null) {
                            continue;
                        }
                        String name = nameProperty;
                        // The third argument true is passed to StringsKt.D; a folder is kept only
                        // when that call returns true.
                        if (!StringsKt.D(name, query, true)) {
                            continue;
                        }
                    }
                    destination$iv$iv.add(element$iv$iv);
                }
                ArrayList filteredFolders = destination$iv$iv;
                // Null query and category become empty strings only after filtering, so the view
                // state never holds null for either.
                if (query == null) {
                    query = "";
                }
                if (category == null) {
                    category = "";
                }
                return new SearchAllFoldersViewState(query,ordering,category,filteredFolders);
            }
            default: {
                // Despite its name, metaInfo is the incoming list; the MetaInfo value is meta.
                List metaInfo = (List) this.items;
                Map metaInfo2 = (Map) this.value;
                Map map = (Map) this.other;
                MetaInfo meta = (MetaInfo) this.extra;
                ResultChecks.throwOnFailure($result);
                Iterable iterable = (Iterable) metaInfo;
                // The two maps and meta pass through unchanged; only the list goes through
                // CollectionsKt.p0 with an ItemComparator built from 1.
                List sortedList = CollectionsKt.p0(new ItemComparator(1), iterable);
                return new NewDnrUiState(sortedList,metaInfo2,map,meta);
            }
        }
    }
}
