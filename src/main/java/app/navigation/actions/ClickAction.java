/*
 * Binds a CategoryData argument to a one-argument callback so it can be passed where a no-argument
 * function is expected; invoking it calls the callback with that argument and returns Unit.a.
 */
package app.navigation.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retailer.model.CategoryData;

public final class ClickAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final CategoryData argument;

    public ClickAction(Function1 action, CategoryData argument, int kind) {
        this.kind = kind;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind does not change the result.
        switch (kind) {
            case 0: {
                action.invoke(argument);
                return Unit.a;
            }
            default: {
                action.invoke(argument);
                return Unit.a;
            }
        }
    }
}
