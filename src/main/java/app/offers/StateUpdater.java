/*
 * Two-argument suspend lambda whose caseIndex selects one of two state resets on a
 * FolderSearchViewModel. Index 0 sets the item count flow to 0 and the refreshing flow to true;
 * any other index sets the empty-state flow to ResetState.INSTANCE. create clones the lambda with
 * the same view model and index, and invoke runs that clone, so the first argument never affects
 * the outcome.
 */
package app.offers;

import app.category.ui.ResetState;
import continuations.SuspendLambda;
import coroutines.Continuation;
import flows.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultChecks;

public final class StateUpdater extends SuspendLambda implements Function2 {
    public final FolderSearchViewModel viewModel;
    public final int caseIndex;
    public StateUpdater(FolderSearchViewModel viewModel, Continuation completion, int index) {
        super(2, completion);
        this.caseIndex = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copying the index into the clone is what makes invoke run the same branch as this
        // instance.
        if (this.caseIndex != 0) {
            return new StateUpdater(this.viewModel, completion, 1);
        } else {
            return new StateUpdater(this.viewModel, completion, 0);
        }
    }

    @Override
    public final Object invoke(Object value, Object value1) {
        if (this.caseIndex != 0) {
            // Both branches are identical; the index was already preserved by create.
            return ((StateUpdater)this.create(value, (Continuation) value1)).invokeSuspend(Unit.INSTANCE);
        }
        return ((StateUpdater)this.create(value,(Continuation) value1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        if (this.caseIndex == 0) {
            ResultChecks.throwOnFailure($result);
            MutableStateFlow itemCountFlow = this.viewModel.itemCountFlow;
            Integer countValue = 0;
            // Both flows are updated in a fixed order, count first, then refreshing; each call
            // passes null as the first argument.
            itemCountFlow.updateState(null, countValue);
            MutableStateFlow isRefreshingFlow = this.viewModel.isRefreshingFlow;
            Boolean refreshingValue = true;
            isRefreshingFlow.updateState(null, refreshingValue);
        } else {
            ResultChecks.throwOnFailure($result);
            MutableStateFlow emptyStateFlow = this.viewModel.emptyStateFlow;
            ResetState resetStateValue = ResetState.INSTANCE;
            emptyStateFlow.updateState(null, resetStateValue);
        }
        // Both branches finish without suspending and return Unit.
        return Unit.INSTANCE;
    }
}
