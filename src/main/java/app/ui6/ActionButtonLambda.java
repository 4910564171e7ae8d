/*
 * Captures every argument of ComposeComponentsKt.labeledButton so the call can be replayed later
 * as a two-argument Kotlin function. The first argument is the composer, and the second is an int
 * that the replay unboxes and then ignores.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonLambda implements Function2 {
    public final int iconRes;
    public final Function0 onClick;
    public final l3.t_2 modifier;
    public final int changed;
    public final String label;
    public final int textRes;
    public final boolean enabled;
    public final int flags;

    public ActionButtonLambda(int iconRes, Function0 onClick, l3.t_2 modifier, String label, int textRes, boolean enabled, int changed, int flags) {
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.modifier = modifier;
        this.label = label;
        this.textRes = textRes;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.p_2 composer = (x2.p_2)object;
        ((Integer)object2).intValue();
        // The stored changed value is passed on with its lowest bit forced on, so 0 becomes 1 and
        // 6 becomes 7; flags goes through untouched.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.labeledButton(this.iconRes, this.onClick, this.modifier, this.label, this.textRes, this.enabled, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
