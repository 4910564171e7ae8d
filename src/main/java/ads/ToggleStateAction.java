/*
 * Wraps a MutableState and a callback as a no-argument function. Each call writes the state first
 * and then runs onClick, so the callback already sees the new value, and each call returns Unit.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

// Variants 0 and 1 set the state to true, any other variant toggles it; then runs onClick.
public final class ToggleStateAction implements Function0 {
    public final int variant;
    public final Function0 onClick;
    public final MutableState state;

    public ToggleStateAction(Function0 onClick, MutableState state, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.state.setValue(Boolean.TRUE);
                this.onClick.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.state.setValue(Boolean.TRUE);
                this.onClick.invoke();
                return Unit.INSTANCE;
            }
            default: {
                MutableState localState = this.state;
                // Reads the current value as a Boolean and stores its negation, so false becomes
                // true and true becomes false; a null state value fails on unboxing.
                localState.setValue(true ^ ((Boolean) localState.getValue()));
                this.onClick.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
