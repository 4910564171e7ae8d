/*
 * Holds the nine arguments of a ComposeComponentsKt.resourceSectionTitle call and replays them
 * when invoked as a two-argument lambda. The first argument is cast to the composer; the second is
 * ignored.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import functional.t_2;
import snapshot.j_2;
import snapshot.p_2;
import y3.g_2;

public final class LabelLambda implements Function2 {
    public final int type;
    public final t_2 modifier;
    public final String title;
    public final g_2 icon;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public LabelLambda(int type, t_2 modifier, String title, g_2 icon, String label, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.type = type;
        this.modifier = modifier;
        this.title = title;
        this.icon = icon;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        p_2 composer = (p_2) first;
        // Bit 0 is always OR-ed into changed before j_2.y, so changed 4 becomes 5 and 5 stays 5.
        int updatedFlags = j_2.y(changed | 1);
        ComposeComponentsKt.resourceSectionTitle(this.type, this.modifier, this.title, this.icon, this.label, this.enabled, this.onClick, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
