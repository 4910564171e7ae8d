/*
 * Replays ComposeComponentsKt.resourceSectionHeader with a text resource id, enabled and selected
 * states, and a click callback when invoked with a composer.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleButtonLambda
implements Function2 {
    public final Function0 onClick;
    public final int changed;
    public final int textRes;
    public final int flags;
    public final boolean enabled;
    public final boolean selected;

    public ToggleButtonLambda(int textRes, boolean enabled, boolean selected, Function0 onClick, int changed, int flags) {
        this.textRes = textRes;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.p_2 composer = (x2.p_2)object;
        ((Integer)object2).intValue();
        // The lowest bit of changed is set before forwarding, so 6 becomes 7; flags and the other
        // captured values pass through as stored.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.resourceSectionHeader(this.textRes, this.enabled, this.selected, this.onClick, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
