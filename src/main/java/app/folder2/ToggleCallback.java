/*
 * Turns a Function1 and a FolderDetailsViewData into a no-argument action. Kind 0 sends the
 * retailer id to the callback, and any other kind sends the opposite of isFullScreenMode. Both
 * getters are called on the stored view data at invoke time, not at construction.
 */
package app.folder2;

import app.folder4.FolderDetailsViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final FolderDetailsViewData viewData;

    public ToggleCallback(Function1 function1, FolderDetailsViewData folderDetailsViewData, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.viewData = folderDetailsViewData;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        FolderDetailsViewData folderDetailsViewData = this.viewData;
        Function1 function1 = this.callback;
        switch (kind) {
            case 0:
                function1.invoke(folderDetailsViewData.getRetailerId());
                return Unit.INSTANCE;
            default:
                // When isFullScreenMode returns true the callback receives false, and when it
                // returns false the callback receives true.
                function1.invoke(Boolean.valueOf(!folderDetailsViewData.isFullScreenMode()));
                return Unit.INSTANCE;
        }
    }
}
