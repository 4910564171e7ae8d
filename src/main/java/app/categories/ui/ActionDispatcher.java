/*
 * Composable lambda that picks one of two OfferScreens renderings by kind. Kind 0 treats its two
 * captured objects as a RetailerId and a RetailerLocationOverviewViewModel and calls
 * RetailerStoreScreen. Any other kind treats them as StoreData and a Function1 selection callback
 * and calls StoreItem.
 */
package app.categories.ui;

import app.category.RetailerLocationOverviewViewModel;

import app.folder5.RetailerId;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import retailer.model.StoreData;

import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class ActionDispatcher implements Function2 {
    public final int kind;
    /**
     * Untyped because its type depends on kind; a kind paired with the wrong argument types fails
     * with ClassCastException on invoke.
     */
    public final Object $retailer;
    public final Object $viewModel;

    public ActionDispatcher(Object $retailer, Object $viewModel, int buffer, int kind) {
        this.kind = kind;
        this.$retailer = $retailer;
        this.$viewModel = $viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (kind) {
            case 0:
                RetailerId retailerId = (RetailerId) $retailer;
                RetailerLocationOverviewViewModel viewModel = (RetailerLocationOverviewViewModel) $viewModel;
                Composer composer = (Composer) composerArg;
                ((Integer) changed).getClass();
                // changed is only type-checked by the cast above, and its value is dropped; the
                // flags passed on come from the constant 1.
                int flags = ComposeUpdater.adjustFlags(1);
                OfferScreens.RetailerStoreScreen(retailerId, viewModel, composer, flags);
                return Unit.INSTANCE;
            default:
                StoreData storeData = (StoreData) $retailer;
                Function1 onSelect = (Function1) $viewModel;
                Composer itemComposer = (Composer) composerArg;
                ((Integer) changed).getClass();
                int itemFlags = ComposeUpdater.adjustFlags(1);
                OfferScreens.StoreItem(storeData, onSelect, itemComposer, itemFlags);
                return Unit.INSTANCE;
        }
    }
}
