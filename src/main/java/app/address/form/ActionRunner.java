/*
 * Wraps a StyledDismissibleSheet as a no-argument callback. When invoked, it fetches the sheet's
 * onAction, calls it and returns Unit.
 */
package app.address.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int type;
    public final StyledDismissibleSheet sheet;

    public ActionRunner(StyledDismissibleSheet styledDismissibleSheet, int type) {
        this.type = type;
        this.sheet = styledDismissibleSheet;
    }

    @Override
    public final Object invoke() {
        // Every type value leads to the same call. onAction is read again on each invoke, and a
        // value that is not a Function0 fails the cast with a ClassCastException.
        switch (this.type) {
            case 0:
                ((Function0) this.sheet.getOnAction()).invoke();
                return Unit.INSTANCE;
            default:
                ((Function0) this.sheet.getOnAction()).invoke();
                return Unit.INSTANCE;
        }
    }
}
