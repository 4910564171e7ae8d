/*
 * Renders one row of a lazy shopping-list section. Given the item scope and a row index, it looks
 * the row up in items, draws a divider above every row except the first, and then draws the row
 * itself. First and last flags are passed with the row. They combine the row's position with the
 * section's entry key and with whether the section itself is last, both captured at construction.
 */
package app.listdetails;

import app.advertising.core.LazyItemScope;
import app.compose.ComposableLambda;
import app.jobs.SpacerComposable;
import app.layout.VisibilityTracker;
import app.listitem.ItemCallbacks;
import app.shoppinglist.ShoppingListRow;
import app.theme.AppColors;
import app.ui2.ListItemComposables;
import kotlin.Unit;
import kotlin.collections.c0_2;
import snapshot.ComposeLocals;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.CompositionLocal;

import java.util.List;
import java.util.Map;

public final class PageRowContent implements ComposableLambda {
    public final Map.Entry entry;
    public final ItemCallbacks config;
    public final boolean enabled;
    public final boolean isLast;
    public final List keys;
    public final VisibilityTracker theme;
    public final List items;

    public PageRowContent(List items, List keys, ItemCallbacks config, boolean enabled, Map.Entry entry, boolean isLast, VisibilityTracker theme) {
        this.items = items;
        this.keys = keys;
        this.config = config;
        this.enabled = enabled;
        this.entry = entry;
        this.isLast = isLast;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        LazyItemScope StickyHeader = (LazyItemScope) o;
        int index = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int $changed = ((Number) o3).intValue();
        ComposerImpl $composer = (ComposerImpl) composer;
        int $dirty = $changed;
        // Bits 1-2 of $changed describe the scope argument. When the caller left them zero, the
        // composer is asked and the result is 4 for changed or 2 for unchanged. Bits 4-5 work the
        // same way for index, giving 32 or 16.
        if ((6 & $changed) == 0) {
            $dirty |= ($composer.changed(StickyHeader) ? 4 : 2);
        }
        if ((48 & $changed) == 0) {
            $dirty |= ($composer.changedInt(index) ? 32 : 16);
        }
        // 147 masks bits 0, 1, 4 and 7, and the second argument is false only when those bits
        // equal 146. For example, $changed 0 with both arguments unchanged gives $dirty 18; 18 &
        // 147 is 18, so the second argument is true.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
            CompositionLocal copy = ComposeLocals.DEFAULT;
            ShoppingListRow item = (ShoppingListRow) this.items.get(index);
            $composer.startReplaceGroup(-952810945);
            boolean isFirst = index == 0;
            boolean isLast1 = index == c0_2.i(this.keys);
            // Every row except the first one gets a divider above it.
            if (index > 0) {
                // Each branch opens a replace group with its own key, so the end call below closes
                // whichever group was started.
                $composer.startReplaceGroup(-952706321);
                SpacerComposable.Divider(null, 0.0f, AppColors.currentTheme($composer).colors.dividerColor, $composer, 0, 3);
            } else {
                $composer.startReplaceGroup(-964195231);
            }
            $composer.end(false);
            // True only for row 0 of a section whose entry key is null.
            boolean firstWithoutKey = isFirst && this.entry.getKey() == null;
            // The row counts as last only when the index equals the value c0_2.i returns for keys
            // and the section is also marked last.
            boolean isLast2 = !(isLast1) || !this.isLast ? false : true;
            ListItemComposables.ShoppingListItem(item, this.config, this.enabled, firstWithoutKey, isLast2, this.theme, $composer, 262144);
            $composer.end(false);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
