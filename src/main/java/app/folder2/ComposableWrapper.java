/*
 * Adapts a composable call to a two-argument function: invoke takes a Composer and an Integer,
 * then renders the screen chosen by kind with the stored enabled flag, block and change bits.
 * Kinds 0 and 1 render NoLocationContent, and every other kind renders ShoppingListAction.
 */
package app.folder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.address.form.OfferScreens;

import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class ComposableWrapper implements Function2 {

    public final int kind;
    public final boolean enabled;
    public final Function0 block;
    public final int changed;

    public ComposableWrapper(boolean enabled, Function0 block, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.block = block;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object scope, Object position) {
        int i;
        int i2 = kind;
        Composer current = (Composer)scope;
        int value = ((Integer)position).intValue();
        int i3 = 1;
        switch (i2) {
            case 0:
                // Bit 0 is forced on before the flags are updated, so changed 6 becomes 7 and 7
                // stays 7.
                i = ComposeUpdater.updateChangedFlags(changed | i3);
                NearbyScreenKt.NoLocationContent(enabled, block, (snapshot.Composer)current, i);
                return Unit.INSTANCE;
            case 1:
                i = ComposeUpdater.updateChangedFlags(changed | i3);
                NearbyScreenKt.NoLocationContent(enabled, block, (snapshot.Composer)current, i);
                return Unit.INSTANCE;
            default:
                i = ComposeUpdater.updateChangedFlags(changed | i3);
                OfferScreens.ShoppingListAction(enabled, block, (snapshot.Composer)current, i);
                return Unit.INSTANCE;
        }
    }
}
