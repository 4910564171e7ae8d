/*
 * Replays ComposeComponentsKt.coloredButton each time it is invoked with a composer. It stores a
 * text resource id, modifier, icon, enabled and selected states, a color packed in a long, and a
 * click callback.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShapedButtonLambda
implements Function2 {
    public final y3.g_2 icon;
    public final l3.t_2 modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int textRes;
    public final int flags;
    public final long color;
    public final boolean selected;

    public ShapedButtonLambda(int textRes, l3.t_2 modifier, y3.g_2 icon, boolean enabled, long color, boolean selected, Function0 onClick, int changed, int flags) {
        this.textRes = textRes;
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
        this.color = color;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.p_2 composer = (x2.p_2)object;
        ((Integer)object2).intValue();
        // changed is forwarded with its lowest bit set, so 14 becomes 15, while flags keeps its
        // captured value; the second invoke argument is unboxed and ignored.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.coloredButton(this.textRes, this.modifier, this.icon, this.enabled, this.color, this.selected, this.onClick, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
