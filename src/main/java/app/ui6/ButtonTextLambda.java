/*
 * Replays ComposeComponentsKt.resourceScreenTitleWithModifier with a stored text resource id,
 * modifier and text when called with a composer and an ignored int.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonTextLambda implements Function2 {
    public final int textRes;
    public final int flags;
    public final String text;
    public final l3.t_2 modifier;
    public final int changed;

    public ButtonTextLambda(int textRes, l3.t_2 modifier, String text, int changed, int flags) {
        this.textRes = textRes;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.p_2 composer = (x2.p_2)object;
        ((Integer)object2).intValue();
        // The lowest bit of changed is forced on before forwarding, so 2 becomes 3; flags is
        // passed unchanged.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.resourceScreenTitleWithModifier(this.textRes, this.modifier, this.text, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
