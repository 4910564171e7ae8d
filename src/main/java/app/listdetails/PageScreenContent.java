/*
 * Wraps a call to ShoppingListOverviewKt.ShoppingListOverviewLayout with a shopping-list state and
 * seven callbacks captured at construction. It works in one of two variants, chosen by classId.
 * Variant 0 acts as a skippable composable body: it runs the layout only when the composer agrees
 * and otherwise skips to the group end. Variant 1 always calls the layout, with flags from
 * ComposeUpdater.updateChangedFlags(1).
 */
package app.listdetails;

import app.shoppinglist.ShoppingListsViewState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import snapshot.ComposeLocals;
import snapshot.ComposeUpdater;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.CompositionLocal;

public final class PageScreenContent implements Function2 {
    /**
     * Set to 0 by the eight-argument constructor and to 1 by the constructor that takes the extra
     * int.
     */
    public final int classId;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final Function1 onRetry;
    public final Function1 onChange;
    public final Function1 onClick;
    public final Function0 onSelect;
    public final Function0 onLoad;
    public final ShoppingListsViewState state;

    public PageScreenContent(ShoppingListsViewState state, Function0 onSelect, Function0 onDismiss, Function0 onLoad, Function1 onChange, Function1 onRetry, Function1 onClick, Function0 onAction) {
        this.classId = 0;
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onLoad = onLoad;
        this.onChange = onChange;
        this.onRetry = onRetry;
        this.onClick = onClick;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // When the low two bits equal 2 (for example, changed is 2), shouldRun is false
                // and the composer may skip. Values 0, 1 or 3 in those bits make it true.
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, shouldRun)) {
                    CompositionLocal compositionLocal = ComposeLocals.DEFAULT;
                    // Passes a literal 0 as the flags instead of the incoming changed value.
                    ShoppingListOverviewKt.ShoppingListOverviewLayout(this.state, this.onSelect, this.onDismiss, this.onLoad, this.onChange, this.onRetry, this.onClick, this.onAction, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeUpdater.updateChangedFlags(1);
                ShoppingListOverviewKt.ShoppingListOverviewLayout(this.state, this.onSelect, this.onDismiss, this.onLoad, this.onChange, this.onRetry, this.onClick, this.onAction, composer2, flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * The int parameter is not stored. Its only effect is to select this constructor, and with it
     * classId 1.
     */
    public PageScreenContent(ShoppingListsViewState state, Function0 onSelect, Function0 onDismiss, Function0 onLoad, Function1 onChange, Function1 onRetry, Function1 onClick, Function0 onAction, int marker) {
        this.classId = 1;
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onLoad = onLoad;
        this.onChange = onChange;
        this.onRetry = onRetry;
        this.onClick = onClick;
        this.onAction = onAction;
    }
}
