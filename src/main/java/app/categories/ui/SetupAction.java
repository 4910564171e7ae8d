/*
 * Composable lambda that renders FolderScreens.FolderScreen for a CategoryDetailsViewState. The
 * constructor captures the state and seventeen callbacks, and invoke passes them back in
 * constructor order with the Composer it receives. A change to FolderScreen's parameter list must
 * therefore be mirrored in the constructor, the fields and invoke.
 */
package app.categories.ui;

import app.category.CategoryDetailsViewState;

import app.functions.ComposeFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class SetupAction implements Function2 {
    public final Function1 $onProduct;
    public final Function1 $onResetAll;
    public final Function1 $onRetry;
    public final Function0 $onRetry$1;
    public final Function1 $onRetryError;
    public final Function0 $onReturned;
    public final Function1 $onScanSelect;
    public final Function1 $onStoreActivated;
    public final Function0 $onStoreClicked;
    public final Function2 $onStoreCounted;
    public final Function1 $onStoreSelect;
    public final Function1 $onStoreTap;
    public final Function1 $onStoreViewed;
    public final Function2 $onStoreVisible;
    public final Function1 $onUpdate;
    public final Function2 $onUpdate$1;
    public final ComposeFunction3 $onUpdate3;
    public final CategoryDetailsViewState $state;

    public SetupAction(CategoryDetailsViewState $state, Function0 $onReturned, Function1 $onUpdate, Function1 $onRetry, Function1 $onStoreTap, Function1 $onStoreSelect, Function1 $onProduct, Function1 $onResetAll, Function2 $onUpdate2, Function1 $onRetryError, Function1 $onStoreActivated, Function0 $onStoreClicked, Function2 $onStoreCounted, Function1 $onStoreViewed, Function2 $onStoreVisible, Function1 $onScanSelect, ComposeFunction3 $onUpdate3, Function0 $onRetry2, int $$changed) {
        this.$state = $state;
        this.$onReturned = $onReturned;
        this.$onUpdate = $onUpdate;
        this.$onRetry = $onRetry;
        this.$onStoreTap = $onStoreTap;
        this.$onStoreSelect = $onStoreSelect;
        this.$onProduct = $onProduct;
        this.$onResetAll = $onResetAll;
        // $onUpdate2 lands in $onUpdate$1 and $onRetry2 lands in $onRetry$1, which keeps them
        // apart from the Function1 fields $onUpdate and $onRetry.
        this.$onUpdate$1 = $onUpdate2;
        this.$onRetryError = $onRetryError;
        this.$onStoreActivated = $onStoreActivated;
        this.$onStoreClicked = $onStoreClicked;
        this.$onStoreCounted = $onStoreCounted;
        this.$onStoreViewed = $onStoreViewed;
        this.$onStoreVisible = $onStoreVisible;
        this.$onScanSelect = $onScanSelect;
        this.$onUpdate3 = $onUpdate3;
        this.$onRetry$1 = $onRetry2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Integer) changed).getClass();
        // The cast above makes a non-Integer changed throw ClassCastException; the value itself is
        // not used, and the flags come from the constant 1.
        int flags = ComposeUpdater.adjustFlags(1);
        // Argument order follows the constructor's parameter order; swapping two callbacks of the
        // same type would still compile but would route events to the wrong handler.
        FolderScreens.FolderScreen(this.$state, this.$onReturned, this.$onUpdate, this.$onRetry, this.$onStoreTap, this.$onStoreSelect, this.$onProduct, this.$onResetAll, this.$onUpdate$1, this.$onRetryError, this.$onStoreActivated, this.$onStoreClicked, this.$onStoreCounted, this.$onStoreViewed, this.$onStoreVisible, this.$onScanSelect, this.$onUpdate3, this.$onRetry$1, composer, flags);
        return Unit.INSTANCE;
    }
}
