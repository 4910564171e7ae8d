/*
 * Defers a ComposeComponentsKt.smallLoader call with a stored o2 modifier and padding. invoke
 * takes the composer from its first argument and ignores the second. It passes changed, with bit 0
 * set, through j_2.y along with the stored defaults.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.layout3.o2;
import snapshot.j_2;
import snapshot.p_2;

public final class SpacerLambda implements Function2 {
    public final o2 modifier;
    public final float padding;
    public final int changed;
    public final int defaults;

    public SpacerLambda(o2 modifier, float padding, int changed, int defaults) {
        this.modifier = modifier;
        this.padding = padding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        p_2 composer = (p_2) first;
        int updatedFlags = j_2.y(this.changed | 1);
        ComposeComponentsKt.smallLoader(modifier, padding, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
