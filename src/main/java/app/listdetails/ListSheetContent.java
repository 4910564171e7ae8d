/*
 * Renders the clear confirmation for a shopping list sheet from the stored header and footer
 * flags, sheet id, item callbacks and items. It ignores the incoming changed value and always
 * passes updateChangedFlags(1).
 */
package app.listdetails;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.listitems.ItemCallbacks;

import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class ListSheetContent implements Function2 {

    public final ItemCallbacks onAction;
    public final List items;

    public final boolean showFooter;
    public final boolean showHeader;

    public final int sheetId;

    /**
     * flags is accepted but not stored.
     */
    public ListSheetContent(int sheetId, int flags, List items, ItemCallbacks onAction, boolean showHeader, boolean showFooter) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.sheetId = sheetId;
        this.onAction = onAction;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ComposeUpdater.updateChangedFlags(1);
        ShoppingListComponents.ClearConfirmation(this.showHeader, this.showFooter, this.sheetId, this.onAction, this.items, composer, changed);
        return Unit.INSTANCE;
    }
}
