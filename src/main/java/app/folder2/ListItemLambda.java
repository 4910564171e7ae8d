/*
 * Holds the full argument list for PageComposables.ParallaxBackground and replays it when invoked
 * as a composable lambda. It passes the stored items, sizes, spacing, state flags, callbacks and
 * content together with the given composer.
 */
package app.folder2;

import app.util2.PageComposables;

import java.util.ArrayList;

import snapshot.Composer;
import snapshot.ComposeUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2<Composer, Integer, Unit> {
    public final ArrayList items;
    public final float width;
    public final float height;
    public final float spacing;
    public final boolean selected;
    public final boolean enabled;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function2 content;
    /**
     * Change flags captured from the original call. invoke uses these instead of the flags it is
     * handed.
     */
    public final int changed;

    public ListItemLambda(ArrayList items, float width, float height, float spacing, boolean selected, boolean enabled, Function1 onClick, Function1 onLongClick, Function2 content, int changed) {
        this.items = items;
        this.width = width;
        this.height = height;
        this.spacing = spacing;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedFlags) {
        // Setting the lowest bit before updating forces that bit on whatever changed held. For
        // example, a stored 4 becomes 5, and a stored 5 stays 5.
        int flags = ComposeUpdater.updateChangedFlags(changed | 1);
        PageComposables.ParallaxBackground(items, width, height, spacing, selected, enabled, onClick, onLongClick, content, composer, flags);
        return Unit.INSTANCE;
    }
}
