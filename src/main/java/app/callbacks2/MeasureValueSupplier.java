/*
 * Supplies one integer read from a CategoryState's scroll position or layout info, chosen by kind.
 * Nothing is cached, so each invoke reflects the state at that moment.
 */
package app.callbacks2;

import app.advertising.core.CategoryState;
import app.advertising.core.ItemInfo;
import app.advertising.core.MeasuredItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class MeasureValueSupplier implements Function0 {
    public final CategoryState state;
    public final int kind;

    public MeasureValueSupplier(CategoryState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only the low 32 bits of the packed viewport size are added: with a low half of
                // 800 and a scroll offset of 120 the result is 920.
                return Integer.valueOf(this.state.scrollPosition.getScrollOffset() + ((int) (4294967295L & this.state.getLayoutInfo().getViewportSize())));
            case 1:
                return Integer.valueOf(this.state.scrollPosition.getIndex());
            case 2:
                return this.state.getLayoutInfo().totalItemsCount;
            case 3:
                // The item is picked from visibleItemsInfo by CollectionsKt.Z; when that yields
                // null the result is 0.
                ItemInfo itemInfo = (ItemInfo) CollectionsKt.Z(this.state.getLayoutInfo().visibleItemsInfo);
                if (itemInfo != null) {
                    return Integer.valueOf(((MeasuredItem) itemInfo).index);
                }
                return 0;
            // kind 4 and any unrecognised kind return the raw scroll offset.
            default:
                return Integer.valueOf(this.state.scrollPosition.getScrollOffset());
        }
    }
}
