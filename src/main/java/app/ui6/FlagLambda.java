/*
 * Replays ComposeComponentsKt.resourceBodyText with a stored text resource id and the enabled and
 * selected states.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagLambda implements Function2 {
    public final boolean selected;
    public final int textRes;
    public final boolean enabled;
    public final int changed;
    public final int flags;

    public FlagLambda(int textRes, boolean enabled, boolean selected, int changed, int flags) {
        this.textRes = textRes;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.p_2 composer = (x2.p_2)object;
        ((Integer)object2).intValue();
        // changed gains its lowest bit before the call (8 becomes 9), while flags is forwarded as
        // captured; the int second argument is unboxed and discarded.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.resourceBodyText(this.textRes, this.enabled, this.selected, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
