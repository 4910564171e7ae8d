/*
 * Six-parameter suspend lambda that bundles five upstream values, namely aisle, lists, offers and
 * retailers, filter and category details, into one ViewStateInput. invoke builds a fresh instance
 * for each call, copies the cast arguments into its fields and runs it at once; invokeSuspend then
 * reads them back and constructs the result without suspending.
 */
package app.offers;

import app.folder5.AisleData;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.SixArgFunction;
import java.util.List;
import kotlin.Unit;
import results.ResultChecks;
import retailer.model.CategoryDetailsData;

public final class CombineMapper extends SuspendLambda implements SixArgFunction {
    public AisleData aisle;
    public List lists;
    public OffersAndRetailers offersAndRetailers;
    public Filter filter;
    public CategoryDetailsData category;
    public CombineMapper(Continuation completion) {
        super(6, completion);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
        // A new instance per call means two invocations never share argument fields; the sixth
        // argument becomes the instance's continuation.
        CombineMapper createdContinuation = new CombineMapper((Continuation) arg6);
        createdContinuation.aisle = (AisleData) arg1;
        createdContinuation.lists = (List) arg2;
        createdContinuation.offersAndRetailers = (OffersAndRetailers) arg3;
        createdContinuation.filter = (Filter) arg4;
        createdContinuation.category = (CategoryDetailsData) arg5;
        return createdContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        AisleData aisle = this.aisle;
        List destinations = this.lists;
        OffersAndRetailers offers = this.offersAndRetailers;
        Filter category = this.filter;
        CategoryDetailsData categoryId = this.category;
        // Checked before the state is built; invoke always passes Unit here, so the check only
        // matters on a direct resume.
        ResultChecks.throwOnFailure($result);
        return new ViewStateInput(aisle,destinations,offers,category,categoryId);
    }
}
