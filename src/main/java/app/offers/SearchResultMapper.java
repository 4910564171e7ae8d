/*
 * Four-argument suspend lambda that combines a location, an ordering and a string into a Triple in
 * that order. invoke makes a fresh instance per call with the fourth argument as its continuation,
 * fills the fields and runs invokeSuspend at once, which returns without suspending.
 */
package app.offers;

import app.folder5.LocationData;
import app.folder5.Ordering;
import continuations.SuspendLambda;
import core.Triple;
import coroutines.Continuation;
import functions.FourArgFunction;
import kotlin.Unit;
import results.ResultChecks;

public final class SearchResultMapper extends SuspendLambda implements FourArgFunction {
    /**
     * Named query but holds the LocationData argument; filter holds the Ordering and term the
     * string.
     */
    public LocationData query;
    public Ordering filter;
    public String term;
    public SearchResultMapper(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object value, Object value1, Object value2, Object completion) {
        SearchResultMapper createdContinuation = new SearchResultMapper(4, (Continuation) completion);
        createdContinuation.query = (LocationData) value;
        createdContinuation.filter = (Ordering) value1;
        createdContinuation.term = (String) value2;
        return createdContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultChecks.throwOnFailure($result);
        return new Triple(this.query, this.filter, this.term);
    }
}
