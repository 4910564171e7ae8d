/*
 * Stores the arguments of OfferScreens.ScreenScaffold, including an activity reference and a
 * composable content lambda, and replays that call with a composer when invoked. The flags
 * argument is cast to Integer but not otherwise used.
 */
package app.address.form;

import androidx.fragment.app.l;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambda;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class HeaderContent implements Function2 {
    public final OfferScreens screens;
    /**
     * Held for the scaffold call; as long as this object is reachable, so is the activity.
     */
    public final l activity;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final ComposableLambda content;
    public final int changedFlags;
    public final int defaultFlags;

    public HeaderContent(OfferScreens screens, l activity, boolean enabled, boolean visible, boolean expanded, ComposableLambda content, int changedFlags, int defaultFlags) {
        this.screens = screens;
        this.activity = activity;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // Only bit 0 is added to the stored flags before updateChangedFlags; defaultFlags go
        // through unchanged.
        int changed0 = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        OfferScreens.ScreenScaffold(this.screens, this.activity, this.enabled, this.visible, this.expanded, this.content, composer2, changed0, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
