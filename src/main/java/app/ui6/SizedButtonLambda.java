/*
 * Captures a modifier, icon, enabled state, float size and click callback for
 * ComposeComponentsKt.surfaceIconButton, and calls it again with those values whenever invoked.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SizedButtonLambda
implements Function2 {
    public final Function0 onClick;
    public final l3.t_2 modifier;
    public final y3.g_2 icon;
    public final int changed;
    public final int flags;
    public final float size;
    public final boolean enabled;

    public SizedButtonLambda(l3.t_2 modifier, y3.g_2 icon, boolean enabled, float size, Function0 onClick, int changed, int flags) {
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.p_2 composer = (x2.p_2)object;
        ((Integer)object2).intValue();
        // Only changed is adjusted, by setting its lowest bit (0 becomes 1); a null second
        // argument would fail at the unboxing above with a NullPointerException.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.surfaceIconButton(this.modifier, this.icon, this.enabled, this.size, this.onClick, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
