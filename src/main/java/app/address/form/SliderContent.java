/*
 * Holds a count, a selected flag, a fraction and a selection callback. When invoked with a
 * composer, it shows them through OfferScreens.SelectableOption.
 */
package app.address.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class SliderContent implements Function2 {
    public final int count;
    public final boolean selected;
    public final float fraction;
    public final Function0 onSelect;

    public SliderContent(int count, boolean selected, float fraction, Function0 onSelect, int changedFlags) {
        this.count = count;
        this.selected = selected;
        this.fraction = fraction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // The flags passed on come from the constant 385 run through updateChangedFlags, so every
        // invocation passes the same value.
        int changed = ComposeUpdater.updateChangedFlags(385);
        OfferScreens.SelectableOption(this.count, this.selected, this.fraction, this.onSelect, composer2, changed);
        return Unit.INSTANCE;
    }
}
