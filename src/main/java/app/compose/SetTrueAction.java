/*
 * A zero-argument callback that sets the captured MutableState to true and returns Unit. Both
 * `classId` branches do the same, so repeated calls leave the value true.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class SetTrueAction implements Function0 {
    public final int classId;
    public final MutableState $visible$delegate;

    /**
     * `classId` only selects a switch branch and does not change the effect.
     */
    public SetTrueAction(MutableState mutableState, int i) {
        this.classId = i;
        this.$visible$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$visible$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.$visible$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
