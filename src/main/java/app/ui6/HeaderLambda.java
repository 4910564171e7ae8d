/*
 * Captures the arguments of one ComposeComponentsKt.captionText call so it can run later as a
 * two-argument lambda. invoke casts the first argument to the composer and ignores the second. It
 * forwards the stored fields, with changed first having bit 0 set and then passed through j_2.y.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import functional.t_2;
import snapshot.j_2;
import snapshot.p_2;

public final class HeaderLambda implements Function2 {

    public final String title;
    public final t_2 modifier;
    public final boolean isDestructive;
    public final int changed;
    public final int defaults;

    public HeaderLambda(String title, t_2 modifier, boolean isDestructive, int changed, int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.isDestructive = isDestructive;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        p_2 composer = (p_2) var1;
        int updatedFlags = j_2.y(this.changed | 1);
        ComposeComponentsKt.captionText(this.title, this.modifier, this.isDestructive, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
