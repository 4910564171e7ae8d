/*
 * Three-argument suspend lambda serving two view models, chosen by caseIndex. With 0 it pairs an
 * OverviewViewModel's two lists into EmptyNewSearchData and, on the way, records folder
 * impressions for the search overview screen; with any other index it maps a load Result for a
 * NearbyFoldersViewModel into a NearbyFoldersViewState through LoadStateKt.mapLoadState. invoke
 * copies the arguments into a fresh instance and runs it at once.
 */
package app.offers;

import analytics.ImpressionContext;
import app.analytics.events.AnalyticsScreen;
import app.coroutine.DispatchLambda;
import app.folder5.LocationData;
import app.folder4.NearbyFoldersViewModel;
import app.folder4.NearbyFoldersViewState;
import app.callbacks2.ImpressionTrackerBase;
import app.ui2.ThreadUtils;
import continuations.SuspendLambda;
import core.Result;
import coroutines.Continuation;
import functions.ComposeFunction3;
import java.util.List;
import kotlin.Unit;
import nl.alroren.navigation.loading.LoadStateKt;
import results.ResultChecks;

public final class LoadStateMapper extends SuspendLambda implements ComposeFunction3 {
    /**
     * Holds a Result in the nearby case but the second List in the overview case, so it is typed
     * Object.
     */
    public Object result;
    public List list;
    public final int caseIndex;
    public final androidx.lifecycle.e1_2 viewmodel;
    public LoadStateMapper(androidx.lifecycle.e1_2 viewmodel, Continuation completion, int index) {
        super(3, completion);
        this.caseIndex = index;
        this.viewmodel = viewmodel;
    }

    @Override
    public final Object invoke(Object value, Object value1, Object value2) {
        if (this.caseIndex != 0) {
            // Precondition: a nonzero caseIndex requires viewmodel to be a NearbyFoldersViewModel,
            // otherwise this cast throws ClassCastException; likewise index 0 needs an
            // OverviewViewModel.
            LoadStateMapper createdContinuation1 = new LoadStateMapper((NearbyFoldersViewModel) this.viewmodel, (Continuation) value2, 1);
            createdContinuation1.result = (Result) value;
            createdContinuation1.list = (List) value1;
            return createdContinuation1.invokeSuspend(Unit.INSTANCE);
        }
        LoadStateMapper createdContinuation = new LoadStateMapper((OverviewViewModel) this.viewmodel, (Continuation) value2, 0);
        // Overview order is reversed against the nearby case: the first argument is the search
        // results and the second the folders, read back under those names in invokeSuspend.
        createdContinuation.list = (List) value;
        createdContinuation.result = (List) value1;
        return createdContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        if (this.caseIndex == 0) {
            List searchResults = (List) this.list;
            List folders = (List) this.result;
            ResultChecks.throwOnFailure($result);
            OverviewViewModel overviewViewModel = (OverviewViewModel) this.viewmodel;
            ImpressionContext searchOverview = new ImpressionContext(AnalyticsScreen.SearchOverview,
                    null, 4);
            // Side step before returning: the folders, converted by ThreadUtils.toSearchResults,
            // go to the view model's folder impression tracker with the search overview context.
            ImpressionTrackerBase.setData(overviewViewModel.folderImpressionTracker,
                    ThreadUtils.toSearchResults(folders),searchOverview, 12);
            return new EmptyNewSearchData(folders,searchResults);
        } else {
            Result result = (Result) this.result;
            List folders = (List) this.list;
            ResultChecks.throwOnFailure($result);
            NearbyFoldersViewModel nearbyFoldersViewModel = (NearbyFoldersViewModel) this.viewmodel;
            // The location, radius and folders flows are read at this moment, so the state
            // reflects them as of this emission; radius must hold a Number. The list from the
            // second argument goes only to the DispatchLambda.
            return LoadStateKt.mapLoadState(result,
                    new NearbyFoldersViewState(
                            kotlin.collections.m0_2.a,
                            ((LocationData)nearbyFoldersViewModel.locationFlow.getValue()),
                            ((Number)nearbyFoldersViewModel.radius.getValue()).intValue(),
                            true,
                            ((List)nearbyFoldersViewModel.folders.getValue())
                    ),
                    new DispatchLambda(25, nearbyFoldersViewModel, folders));
        }
    }
}
