/*
 * Zero-argument function that returns an item count for folder detail view data, and the kind
 * field picks how that count is computed.
 */
package app.compose;

import app.folder4.FolderDetailsViewData;
import app.ui2.ViewDataFunctions;

import kotlin.jvm.functions.Function0;

public final class ItemCountProvider implements Function0 {
    public final int kind;
    public final FolderDetailsViewData viewData;

    public ItemCountProvider(FolderDetailsViewData viewData, int kind) {
        this.kind = kind;
        this.viewData = viewData;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ViewDataFunctions.countOf(viewData);
            default:
                // Any non-zero kind gives one count per spread plus one more, so three spreads
                // give 4.
                return viewData.spreads.size() + 1;
        }
    }
}
