/*
 * Wraps a Function1 and a UiEvent into a zero-argument callback: calling it passes the captured
 * event to the function and returns Unit. Both `classId` branches do the same thing.
 */
package app.compose;

import app.wrapper.UiEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeEventAction implements Function0 {
    public final int classId;
    public final UiEvent $event;
    public final Function1 $onFallbackSelected;

    /**
     * `classId` only picks a switch branch. `NavigationResultAction` builds this with 0 as the
     * fallback action for the location dialog.
     */
    public InvokeEventAction(Function1 function1, UiEvent uiEvent, int i) {
        this.classId = i;
        this.$onFallbackSelected = function1;
        this.$event = uiEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$onFallbackSelected.invoke(this.$event);
                return Unit.a;
            default:
                this.$onFallbackSelected.invoke(this.$event);
                return Unit.a;
        }
    }
}
