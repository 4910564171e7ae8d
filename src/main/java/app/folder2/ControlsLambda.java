/*
 * Captures every argument of PageComposables.ListItem so the item can be invoked again as a
 * composable lambda. invoke replays the stored page, dimensions, state flags and callbacks with
 * the composer it is given.
 */
package app.folder2;

import app.folder4.PageViewData;

import app.util2.PageComposables;

import snapshot.Composer;
import snapshot.ComposeUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ControlsLambda implements Function2<Composer, Integer, Unit> {
    public final PageViewData page;
    public final float width;
    public final float height;
    public final boolean selected;
    public final boolean enabled;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onSelect;
    /**
     * Nested composable content, passed after the three callbacks. The stored order must match the
     * parameter order of ListItem.
     */
    public final Function2 content;

    public ControlsLambda(PageViewData page, float width, float height, boolean selected, boolean enabled, Function1 onClick, Function1 onLongClick, Function1 onSelect, Function2 content, int unused) {
        this.page = page;
        this.width = width;
        this.height = height;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.content = content;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The changed argument is ignored, and the flags always derive from the same fixed value,
        // so every re-invocation gives ListItem identical change information.
        int flags = ComposeUpdater.updateChangedFlags(9);
        PageComposables.ListItem(page, width, height, selected, enabled, onClick, onLongClick, onSelect, content, composer, flags);
        return Unit.INSTANCE;
    }
}
