/*
 * A composable body that renders a LoadState: a loader while Loading, an error view on Error, and
 * HomeContent for a Loaded result. The composer and the changed bits arrive through invoke. When
 * shouldExecute says the body need not run, the group is skipped and nothing is emitted. Each
 * state branch opens and closes its own replaceable group under a distinct key, and the remaining
 * fields pass straight through to HomeContent.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.alroren.navigation.loading.LoadState;

import app.checkout.HomeViewState;
import app.address.form.OfferScreens;
import app.ui6.ComposeComponentsKt;

import compose.ComposeFunction3;

import snapshot.CompositionLocal;
import snapshot.ComposeLocals;
import snapshot.Composer;
import snapshot.ComposerImpl;

public final class LoadStateContent implements Function2 {

    public final LoadState loadState;
    public final Function0 onOfferClick;
    public final Function1 onPromotionalClick;
    public final Function0 onProductDetailClick;
    public final Function2 onCategorySelected;
    public final Function1 onSort;
    public final Function2 onRetryPressed;
    public final Function2 onInChain;
    public final Function1 onAdProviderClick;
    public final Function1 onFilterApplied;
    public final Function2 onDescriptionSubmit;
    public final Function1 onSearchClick;
    public final ComposeFunction3 onLoadMore;
    public final Function0 onBack;
    public final Function1 onRefresh;

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Integer) i).intValue();
        // Worked cases: an int of 2 gives valid false and changed 0, while 3 gives valid true and
        // changed 1; only a low-bit pattern of exactly 2 makes valid false.
        boolean valid = (intValue & 3) != 2;
        int changed = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        // When this returns false, skipToGroupEnd runs instead and no content is emitted for this
        // call.
        if (composerImpl.shouldExecute(changed, valid)) {
            CompositionLocal compositionlocal = ComposeLocals.LOCAL;
            LoadState obj = this.loadState;
            // The branches test the state's subtype in this order. Only the Loaded branch reads
            // the result, and it casts that result to HomeViewState, so a Loaded holding any other
            // type fails at the cast.
            if (obj instanceof LoadState.Loading) {
                composerImpl.startReplaceableGroup(-1177778429);
                ComposeComponentsKt.loader(null, composerImpl, 0, 1);
                composerImpl.endReplaceableGroup(false);
            } else if (obj instanceof LoadState.Error) {
                composerImpl.startReplaceableGroup(-1177776899);
                // onOfferClick is the only callback passed to the error view.
                OfferScreens.ErrorRetryState(this.onOfferClick, composerImpl, 0);
                composerImpl.endReplaceableGroup(false);
            } else if (obj instanceof LoadState.Loaded) {
                composerImpl.startReplaceableGroup(2143715634);
                HomeScreenKt.HomeContent((HomeViewState) ((LoadState.Loaded) obj).getResult(), this.onPromotionalClick, this.onProductDetailClick, this.onCategorySelected, this.onSort, this.onRetryPressed, this.onInChain, this.onAdProviderClick, this.onFilterApplied, this.onDescriptionSubmit, this.onSearchClick, this.onLoadMore, this.onBack, this.onRefresh, composerImpl, 0);
                composerImpl.endReplaceableGroup(false);
            } else {
                // Any other LoadState subtype opens and closes an empty group before throwing, so
                // the group is already closed when the exception leaves.
                composerImpl.startReplaceableGroup(-1177779562);
                composerImpl.endReplaceableGroup(false);
                throw new sx.p_2(0);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each argument is stored in the field at the same position, and the Loaded branch passes them
     * to HomeContent in this same order.
     */
    public LoadStateContent(LoadState loadState, Function0 function0, Function1 function1, Function0 function02, Function2 function2, Function1 function12, Function2 function22, Function2 function23, Function1 function13, Function1 function14, Function2 function24, Function1 function15, ComposeFunction3 viewState, Function0 function04, Function1 function16) {
        this.loadState = loadState;
        this.onOfferClick = function0;
        this.onPromotionalClick = function1;
        this.onProductDetailClick = function02;
        this.onCategorySelected = function2;
        this.onSort = function12;
        this.onRetryPressed = function22;
        this.onInChain = function23;
        this.onAdProviderClick = function13;
        this.onFilterApplied = function14;
        this.onDescriptionSubmit = function24;
        this.onSearchClick = function15;
        this.onLoadMore = viewState;
        this.onBack = function04;
        this.onRefresh = function16;
    }
}
