/*
 * Wraps one of two composable screens behind a single lambda: kind 0 replays
 * FolderPagerScreen.FolderPagerContent, and kind 1 replays OfferScreens.RetailerOffers. Each
 * constructor stores its arguments into the shared generic fields primary, secondary and tertiary.
 * Their types differ per kind and invoke casts them back, so a field must only be read with the
 * cast that matches the constructor that set it.
 */
package app.folder2;

import app.category.CategoryModel;

import app.di.PageCountItem;

import app.folder4.FolderDetailsViewData;

import app.layout3.FolderPagerState;

import app.util2.FolderPagerScreen;

import app.categories.ui.OfferScreens;

import snapshot.Composer;
import snapshot.ComposeUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableLambda implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final Object primary;
    public final Function0 action;
    public final Function1 onSelect;
    public final Object secondary;
    public final Function1 onChange;
    public final Object tertiary;
    public final Function2 header;
    public final Function2 content;
    /**
     * Change flags from the original call. Kind 0 folds them into the updated flags, while kind 1
     * forwards them as a separate last argument.
     */
    public final int flags;

    public SwitchableLambda(CategoryModel primary, Function0 action, Function1 onSelect, Function0 secondary, Function1 onChange, Function1 tertiary, Function2 header, Function2 content, int unused, int flags) {
        kind = 1;
        this.primary = primary;
        this.action = action;
        this.onSelect = onSelect;
        this.secondary = secondary;
        this.onChange = onChange;
        this.tertiary = tertiary;
        this.header = header;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 0:
                {
                    // Sets the lowest bit before updating; for example, flags 6 becomes 7.
                    int updated = ComposeUpdater.updateChangedFlags(flags | 1);
                    FolderPagerScreen.FolderPagerContent((FolderPagerState) primary, (PageCountItem) secondary, (FolderDetailsViewData) tertiary, header, content, action, onSelect, onChange, composer, updated);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updated = ComposeUpdater.updateChangedFlags(1);
                    // These casts undo the kind 1 constructor, which stores a Function0 in
                    // secondary and a Function1 in tertiary. The argument order also differs from
                    // kind 0.
                    OfferScreens.RetailerOffers((CategoryModel) primary, action, onSelect, (Function0) secondary, onChange, (Function1) tertiary, header, content, composer, updated, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    public SwitchableLambda(FolderPagerState primary, PageCountItem secondary, FolderDetailsViewData tertiary, Function2 header, Function2 content, Function0 action, Function1 onSelect, Function1 onChange, int flags) {
        kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.header = header;
        this.content = content;
        this.action = action;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.flags = flags;
    }
}
