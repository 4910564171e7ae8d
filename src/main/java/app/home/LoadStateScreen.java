/*
 * Captures every argument of a HomeScreenKt.HomeScaffold call, including its LoadState, so the
 * call can be replayed later as a (composer, int) function. invoke ignores the value of the
 * incoming int, passes the stored flags with bit 1 set through ComposeUpdater.updateChangedFlags,
 * and returns Unit. Field names do not describe their contents: each field goes to the
 * HomeScaffold parameter at its own constructor position.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.alroren.navigation.loading.LoadState;

import compose.ComposeFunction3;

import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class LoadStateScreen implements Function2 {

    /**
     * Despite its name, this field holds the LoadState, which is HomeScaffold's first argument.
     */
    public final LoadState onBack;
    public final Function1 onRetryPressed;
    public final Function0 onPromotionalClick;
    public final Function2 onClose;
    public final Function0 onMessages;
    public final Function1 onAdProviderClick;
    public final Function1 onBackClick;
    public final Function2 onCategorySelected;
    public final Function2 onDescriptionSubmit;
    public final Function1 onFilterApplied;
    public final Function0 onSearchClick;
    public final Function1 onMoreSelected;
    public final Function2 onLoadMore;
    public final Function1 onLoadMoreTrailing;
    public final ComposeFunction3 onRetry;
    public final Function0 onInChain;
    public final Function0 onProductDetailClick;
    public final Function1 onRefreshProducts;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        ((Integer) i).getClass();
        // OR-ing in 1 sets the lowest bit whatever flags holds; for example, flags 0 becomes 1 and
        // flags 6 becomes 7 before updateChangedFlags sees them.
        int i2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
        HomeScreenKt.HomeScaffold(this.onBack, onRetryPressed, onPromotionalClick, onClose, onMessages, onAdProviderClick, onBackClick, onCategorySelected, onDescriptionSubmit, onFilterApplied, onSearchClick, onMoreSelected, onLoadMore, onLoadMoreTrailing, onRetry, onInChain, onProductDetailClick, onRefreshProducts, composer2, i2);
        return Unit.INSTANCE;
    }

    /**
     * The arguments arrive in HomeScaffold's parameter order with flags last, and each is stored
     * as given so invoke can pass it straight through.
     */
    public LoadStateScreen(LoadState loadState, Function1 function1, Function0 function0, Function2 function2, Function0 function02, Function1 function12, Function1 function13, Function2 function22, Function2 function23, Function1 function14, Function0 function03, Function1 function15, Function2 function24, Function1 function16, ComposeFunction3 viewState, Function0 function04, Function0 function05, Function1 function17, int flags) {
        this.onBack = loadState;
        this.onRetryPressed = function1;
        this.onPromotionalClick = function0;
        this.onClose = function2;
        this.onMessages = function02;
        this.onAdProviderClick = function12;
        this.onBackClick = function13;
        this.onCategorySelected = function22;
        this.onDescriptionSubmit = function23;
        this.onFilterApplied = function14;
        this.onSearchClick = function03;
        this.onMoreSelected = function15;
        this.onLoadMore = function24;
        this.onLoadMoreTrailing = function16;
        this.onRetry = viewState;
        this.onInChain = function04;
        this.onProductDetailClick = function05;
        this.onRefreshProducts = function17;
        this.flags = flags;
    }
}
