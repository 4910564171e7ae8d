/*
 * A composable callback that, when invoked with a Composer, calls one of four screen functions
 * with arguments captured at construction. Each constructor stores its own arguments in the shared
 * generic fields and fixes classId. invoke switches on classId and casts those fields back to the
 * types that constructor took. One field can hold a different kind of value in each variant: size
 * is a Function0 in variant 1, a Double in variant 2 and an Integer in variant 3. The casts in
 * invoke must therefore match the assignments in the matching constructor.
 */
package app.listdetails;

import app.categories.ui.OfferScreens;
import app.folders2.OffersUiState;
import app.offers.favorites.FavoritesScreenKt;
import app.offers.ui.OfferComposablesKt;
import app.shoppinglist.ShoppingListsViewState;
import functional.Modifier;
import graphics.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import snapshot.ComposeUpdater;
import snapshot.Composer;

import java.net.URL;
import java.util.List;

public final class ContentLambdaWrapper implements Function2 {
    /**
     * Selects the variant: 0 is the shopping list scaffold, 1 favorites content, 2 the offer card
     * and 3 the aisle list. Value 3 has no case label of its own and runs through default.
     */
    public final int classId;
    /**
     * Change flags captured from the caller. Every branch passes them on with bit 0 set, as
     * changed OR 1, through ComposeUpdater.updateChangedFlags.
     */
    public final int changed;
    public final Object state;
    public final Object items;
    public final Object callback;
    public final Object label;
    public final Object title;
    public final Function0 onShow;
    public final Object extra;
    public final Object size;
    public final Object model;

    /**
     * Variant 1 (favorites): classId 1 makes invoke cast model to OffersUiState and size to
     * Function0.
     */
    public ContentLambdaWrapper(OffersUiState model, Function1 extra, Function0 onShow, Function2 items, Function1 label, Function1 title, Function1 state, Function0 size, Function1 callback, int changed) {
        this.classId = 1;
        this.model = model;
        this.extra = extra;
        this.onShow = onShow;
        this.items = items;
        this.label = label;
        this.title = title;
        this.state = state;
        this.size = size;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the second argument is only cast and its value is discarded, so the
        // flags passed on always come from the captured changed value. default appears before case
        // 0, but a switch matches labels rather than order, so classId 0 still reaches case 0.
        switch (classId) {
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.changed | 1);
                FavoritesScreenKt.FavoritesContent((OffersUiState) this.model, (Function1) this.extra, this.onShow, (Function2) this.items, (Function1) this.label, (Function1) this.title, (Function1) this.state, (Function0) this.size, (Function1) this.callback, composer, flags);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = ComposeUpdater.updateChangedFlags(this.changed | 1);
                // In this variant the fields hold plain values: model is a URL, size and items are
                // Doubles, and state, extra and label are Strings.
                OfferComposablesKt.showOfferCard((URL) this.model, (Double) this.size, (Double) this.items, (String) this.state, (Modifier) this.callback, (String) this.extra, (String) this.label, (ImageVector) this.title, this.onShow, composer2, flags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags3 = ComposeUpdater.updateChangedFlags(this.changed | 1);
                // Reached by classId 3, which only the List constructor sets.
                OfferScreens.AisleList((List) this.model, (Integer) this.size, (Function1) this.extra, (Function1) this.label, (Function1) this.title, (Function1) this.items, (Function1) this.state, this.onShow, (Function2) this.callback, composer3, flags3);
                return Unit.INSTANCE;
            case 0:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // onShow is passed second, right after model, which matches the parameter order of
                // the variant 0 constructor.
                ShoppingListOverviewKt.ShoppingListOverviewScaffold((ShoppingListsViewState) this.model, this.onShow, (Function1) this.extra, (Function0) this.size, (Function0) this.items, (Function0) this.state, (Function1) this.label, (Function1) this.title, (Function0) this.callback, composer4, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 2 (offer card): apart from onShow, every value is stored as Object and cast back in
     * invoke.
     */
    public ContentLambdaWrapper(URL model, Double size, Double items, String state, Modifier callback, String extra, String label, ImageVector title, Function0 onShow, int changed) {
        this.classId = 2;
        this.model = model;
        this.size = size;
        this.items = items;
        this.state = state;
        this.callback = callback;
        this.extra = extra;
        this.label = label;
        this.title = title;
        this.onShow = onShow;
        this.changed = changed;
    }

    /**
     * Variant 3 (aisle list): here callback holds a Function2, whereas variant 1 stores a
     * Function1 in it.
     */
    public ContentLambdaWrapper(List model, Integer size, Function1 extra, Function1 label, Function1 title, Function1 items, Function1 state, Function0 onShow, Function2 callback, int changed) {
        this.classId = 3;
        this.model = model;
        this.size = size;
        this.extra = extra;
        this.label = label;
        this.title = title;
        this.items = items;
        this.state = state;
        this.onShow = onShow;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Variant 0 (overview scaffold): size, items, state and callback all hold Function0 values in
     * this variant.
     */
    public ContentLambdaWrapper(ShoppingListsViewState model, Function0 onShow, Function1 extra, Function0 size, Function0 items, Function0 state, Function1 label, Function1 title, Function0 callback, int changed) {
        this.classId = 0;
        this.model = model;
        this.onShow = onShow;
        this.extra = extra;
        this.size = size;
        this.items = items;
        this.state = state;
        this.label = label;
        this.title = title;
        this.callback = callback;
        this.changed = changed;
    }
}
