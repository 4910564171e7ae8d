/*
 * Runs an action and reports the current value of a MutableState to a callback, in an order fixed
 * by the constructor used. The (action, onValue, valueSource) form runs the action first, so
 * onValue sees the value after the action. The (onValue, valueSource, action) form reads and
 * reports the value first.
 */
package app.listdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ObservedValueAction implements Function0 {
    public final Function0 action;
    public final Function1 onValue;
    public final MutableState valueSource;
    public final int switching_field;

    public ObservedValueAction(Function0 action, Function1 onValue, MutableState valueSource) {
        this.switching_field = 1;
        this.action = action;
        this.onValue = onValue;
        this.valueSource = valueSource;
    }

    @Override
    public final Object invoke() {
        switch (switching_field) {
            case 0: {
                // The value is read before the action runs, so onValue gets the pre-action value.
                Object value = valueSource.getValue();
                onValue.invoke(value);
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                action.invoke();
                // Read after the action, so any state the action wrote is visible to onValue.
                Object value = valueSource.getValue();
                onValue.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }

    public ObservedValueAction(Function1 onValue, MutableState valueSource, Function0 action) {
        this.switching_field = 0;
        this.onValue = onValue;
        this.valueSource = valueSource;
        this.action = action;
    }
}
