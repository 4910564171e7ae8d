/*
 * Holds the arguments of a shimmer loading display and, when called with a composer, forwards them
 * to ContentComposables.showShimmerLoading. The incoming flags argument is only cast to Integer,
 * so a null or non-Integer value throws. The flags actually passed on come from the stored
 * changedFlags and defaultFlags.
 */
package app.address.form;

import functional.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class ColorContent implements Function2 {
    public final Modifier modifier;
    public final boolean loading;
    public final long baseColor;
    public final long highlightColor;
    public final int changedFlags;
    public final int defaultFlags;

    public ColorContent(Modifier modifier, boolean loading, long baseColor, long highlightColor, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.loading = loading;
        this.baseColor = baseColor;
        this.highlightColor = highlightColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // Bit 0 is set on the stored changed flags before updateChangedFlags derives the value
        // handed to showShimmerLoading.
        int changed = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        ContentComposables.showShimmerLoading(this.modifier, this.loading, this.baseColor, this.highlightColor, composer2, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
