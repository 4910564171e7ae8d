/*
 * Captures the text, the enabled and selected states and the click callback for
 * ComposeComponentsKt.sectionHeader, and repeats that call each time it is invoked with a
 * composer.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableButtonLambda implements Function2 {
    public final Function0 onClick;
    public final int changed;
    public final String text;
    public final int flags;
    public final boolean enabled;
    public final boolean selected;

    public ClickableButtonLambda(String text, boolean enabled, boolean selected, Function0 onClick, int changed, int flags) {
        this.text = text;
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
        // Sets the lowest bit of the captured changed value, for example 0 to 1; the second invoke
        // argument plays no part in this.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.sectionHeader(this.text, this.enabled, this.selected, this.onClick, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
