/*
 * Stores a modifier, a color, a checked state and a toggle callback. When invoked with a composer,
 * it draws them with OfferScreens.FavoriteToggle.
 */
package app.address.form;

import functional.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class ToggleContent implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final boolean checked;
    public final Function0 onToggle;
    public final int changedFlags;
    public final int defaultFlags;

    public ToggleContent(Modifier modifier, long color, boolean checked, Function0 onToggle, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.color = color;
        this.checked = checked;
        this.onToggle = onToggle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // The stored flags get bit 0 set and go through updateChangedFlags. The flags argument to
        // invoke is only cast to Integer and then dropped.
        int changed0 = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        OfferScreens.FavoriteToggle(this.modifier, this.color, this.checked, this.onToggle, composer2, changed0, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
