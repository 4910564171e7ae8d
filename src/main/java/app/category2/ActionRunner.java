/*
 * Wraps a one-argument callback and its WeekData item as a no-argument function. Calling invoke
 * hands the item to the callback and returns Unit, and it does the same for every kind value.
 */
package app.category2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dnr.WeekData;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Function1 action;
    public final WeekData item;

    public ActionRunner(Function1 action, WeekData item, int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
    }

    public Object invoke() {
        switch (kind) {
            case 0:
                action.invoke(item);
                return Unit.INSTANCE;
            default:
                action.invoke(item);
                return Unit.INSTANCE;
        }
    }

}
