/*
 * Replays a call to PageComposables.PlayableContent for one folder page item. It stores the item,
 * width, selection state, header, four callbacks and content so the composable can be invoked
 * again with a new composer.
 */
package app.folder2;

import app.folder4.FolderPageItem;

import app.util2.PageComposables;

import snapshot.Composer;
import snapshot.ComposeUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuLambda implements Function2<Composer, Integer, Unit> {
    public final FolderPageItem item;
    public final float width;
    public final boolean selected;
    public final Function2 header;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    /**
     * Passed after onDismiss, because PlayableContent receives its arguments in exactly this
     * stored order.
     */
    public final Function2 content;

    public MenuLambda(FolderPageItem item, float width, boolean selected, Function2 header, Function1 onClick, Function1 onLongClick, Function1 onSelect, Function1 onDismiss, Function2 content, int unused) {
        this.item = item;
        this.width = width;
        this.selected = selected;
        this.header = header;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The flags are always computed from 1, whatever changed argument invoke receives, so each
        // replay passes the same value to PlayableContent.
        int flags = ComposeUpdater.updateChangedFlags(1);
        PageComposables.PlayableContent(item, width, selected, header, onClick, onLongClick, onSelect, onDismiss, content, composer, flags);
        return Unit.INSTANCE;
    }
}
