/*
 * Resets two pieces of observable state when called: the text state is cleared to an empty string,
 * then the expanded state is set to false.
 */
package app.address.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetAction implements Function0 {
    public final int type;
    public final MutableState text;
    public final MutableState expanded;

    public ResetAction(MutableState mutableState, MutableState mutableState2, int type) {
        this.type = type;
        this.text = mutableState;
        this.expanded = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Both branches perform the same two writes, so type does not change the outcome, and the
        // result is always Unit.
        switch (this.type) {
            case 0:
                this.text.setValue("");
                Boolean value = Boolean.FALSE;
                this.expanded.setValue(value);
                return Unit.INSTANCE;
            default:
                this.text.setValue("");
                Boolean value2 = Boolean.FALSE;
                this.expanded.setValue(value2);
                return Unit.INSTANCE;
        }
    }
}
