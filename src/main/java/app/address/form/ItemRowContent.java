/*
 * Captures a title, subtitle, modifier, layout mode and two boolean options, and renders them
 * through ContentComposables.showPage when invoked with the current composer. Apart from
 * forwarding, its only work is adjusting the stored change flags.
 */
package app.address.form;

import app.ui3.LayoutMode;

import functional.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class ItemRowContent implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final LayoutMode layoutMode;
    public final String subtitle;
    public final boolean highlighted;
    public final boolean compact;
    public final int changedFlags;
    public final int defaultFlags;

    public ItemRowContent
            (String title, Modifier modifier, LayoutMode layoutMode, String subtitle, boolean highlighted, boolean compact, int changedFlags, int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.layoutMode = layoutMode;
        this.subtitle = subtitle;
        this.highlighted = highlighted;
        this.compact = compact;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        int changed0 = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        // The two booleans are passed highlighted first, then compact, matching the constructor
        // order; swapping them would still compile.
        ContentComposables.showPage(this.title, this.modifier, this.layoutMode, this.subtitle, this.highlighted, this.compact, composer2, changed0, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
