/*
 * Adapts a one-argument callback into a no-argument action: the variant fixed at construction
 * decides which value the callback receives, so one class can serve many click handlers. invoke
 * always returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.checkout.LocationClick;
import app.shoppinglist.ShoppingListAction;

import feedback.FeedbackType;

public final class ActionInvoker implements Function0 {

    /**
     * 0 and 1 pass LocationClick values, 2 passes null, 3 and 4 pass ShoppingListAction values,
     * and 5 to 7 pass FeedbackType values; 8 and any other value pass an empty string.
     */
    public final int variant;
    public final Function1 callback;

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.callback.invoke(LocationClick.LINK);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(LocationClick.BUTTON);
                return Unit.INSTANCE;
            case 2:
                // Variant 2 passes null, so a callback built for it must accept a null argument.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(ShoppingListAction.DELETE_LIST);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(ShoppingListAction.CLEAR_LIST);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(FeedbackType.QUESTION);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(FeedbackType.COMPLAINT);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(FeedbackType.FEEDBACK);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke("");
                return Unit.INSTANCE;
            default:
                this.callback.invoke("");
                return Unit.INSTANCE;
        }
    }

    /**
     * The int is stored unchanged as variant; for example, SwitchLambda builds
     * ActionInvoker(callback, 1), whose invoke calls callback with LocationClick.BUTTON.
     */
    public ActionInvoker(Function1 function1, int flags) {
        this.variant = flags;
        this.callback = function1;
    }
}
