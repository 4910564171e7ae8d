/*
 * Wraps a click callback and replays one of two single-callback composables: variant 0 calls
 * ComposeComponentsKt.closeButton, and every other value calls OfferScreens.ErrorRetryState.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.address.form.OfferScreens;

public final class DualActionLambda
implements Function2 {
    public final int variant;
    public final Function0 onClick;
    public final int changed;

    /**
     * The variant is taken as given with no range check, so 1, 2 or -1 all lead to
     * ErrorRetryState.
     */
    public DualActionLambda(Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int variant = this.variant;
        x2.p_2 composer = (x2.p_2)object;
        ((Integer)object2).intValue();
        switch (variant) {
            case 0: {
                // Both branches derive the same flag value: changed with its lowest bit set.
                int changedFlags = x2.j_2.y(this.changed | 1);
                ComposeComponentsKt.closeButton(this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = x2.j_2.y(this.changed | 1);
                OfferScreens.ErrorRetryState(this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
