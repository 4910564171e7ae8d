/*
 * Holds the arguments of ComposeComponentsKt.iconButton and replays that call when invoked with a
 * composer. The int second argument is unboxed and then dropped, so it must be a non-null Integer.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonIconLambda implements Function2 {
    public final Function0 onClick;
    public final l3.t_2 modifier;
    public final int changed;
    public final int flags;
    public final String text;
    public final float size;
    public final boolean enabled;
    public final y3.g_2 icon;

    public ButtonIconLambda(y3.g_2 icon, l3.t_2 modifier, boolean enabled, String text, float size, Function0 onClick, int changed, int flags) {
        this.icon = icon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.size = size;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.p_2 composer = (x2.p_2)object;
        ((Integer)object2).intValue();
        // Only changed is altered before the call, by setting its lowest bit (4 becomes 5); every
        // other captured value is forwarded as stored.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.iconButton(this.icon, this.modifier, this.enabled, this.text, this.size, this.onClick, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
