/*
 * Keeps every argument of one `FolderComponents.folderList` call so the same call can be repeated
 * later from a Composer. `invoke` ignores the incoming flag value and rebuilds the flags from the
 * two stored change masks. It then forwards all stored values plus the defaults mask unchanged.
 */
package app.compose;

import composables.ComposeFunction3;
import functional.Modifier;
import graphics.ImageVector;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lists.ListState;
import settings.AppSettingsStore;
import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class OptionListLambda implements Function2 {
    public final List $items;
    public final Modifier $modifier;
    public final String $title;
    public final List $secondaryItems;
    public final Boolean $selected;
    public final ImageVector $icon;
    public final float $spacing;
    public final Function1 $onItemClick;
    public final Function2 $itemContent;
    public final AppSettingsStore $settings;
    public final ListState $listState;
    public final Function0 $onRefresh;
    public final Function1 $onSelect;
    public final Function2 $header;
    public final Function1 $onScroll;
    public final ComposeFunction3 $content;
    public final Function0 $onLoadMore;
    /**
     * First change mask. It gets bit 0 set before being passed on.
     */
    public final int $changed;
    /**
     * Second change mask, passed without setting bit 0.
     */
    public final int $changed1;
    /**
     * Passed unchanged as the last argument of `folderList`.
     */
    public final int $default;

    public OptionListLambda(List items, Modifier modifier, String title, List secondaryItems, Boolean selected, ImageVector icon, float spacing, Function1 onItemClick, Function2 itemContent, AppSettingsStore settings, ListState listState, Function0 onRefresh, Function1 onSelect, Function2 header, Function1 onScroll, ComposeFunction3 content, Function0 onLoadMore, int changed, int changed1, int defaults) {
        this.$items = items;
        this.$modifier = modifier;
        this.$title = title;
        this.$secondaryItems = secondaryItems;
        this.$selected = selected;
        this.$icon = icon;
        this.$spacing = spacing;
        this.$onItemClick = onItemClick;
        this.$itemContent = itemContent;
        this.$settings = settings;
        this.$listState = listState;
        this.$onRefresh = onRefresh;
        this.$onSelect = onSelect;
        this.$header = header;
        this.$onScroll = onScroll;
        this.$content = content;
        this.$onLoadMore = onLoadMore;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing with 1 sets bit 0 of the first mask only. For example, a stored 0x10 becomes 0x11
        // before `updateChangedFlags`, while `$changed1` is converted as stored.
        int flags = ComposeUpdater.updateChangedFlags(this.$changed | 1);
        int flags1 = ComposeUpdater.updateChangedFlags(this.$changed1);
        // Arguments must stay in `folderList`'s parameter order. There are seventeen stored
        // values, then the composer, the two masks and the defaults mask, and a swap between
        // same-typed Function1 or Function2 slots would compile but change behaviour.
        FolderComponents.folderList(this.$items, this.$modifier, this.$title, this.$secondaryItems, this.$selected, this.$icon, this.$spacing, this.$onItemClick, this.$itemContent, this.$settings, this.$listState, this.$onRefresh, this.$onSelect, this.$header, this.$onScroll, this.$content, this.$onLoadMore, composer, flags, flags1, this.$default);
        return Unit.a;
    }
}
