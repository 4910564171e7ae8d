/*
 * Replays ComposeComponentsKt.bodyText with stored text, content description, spacing, and enabled
 * and selected states. It carries no flags value, so the call takes only the composer and the
 * adjusted changed value after those.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledButtonLambda implements Function2 {
    public final String text;
    public final String contentDescription;
    public final float spacing;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;

    public LabeledButtonLambda(String text, String contentDescription, float spacing, boolean enabled, boolean selected, int changed) {
        this.text = text;
        this.contentDescription = contentDescription;
        this.spacing = spacing;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.p_2 composer = (x2.p_2)object;
        ((Integer)object2).intValue();
        // changed with its lowest bit set, for example 12 becoming 13, is the last argument.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.bodyText(this.text, this.contentDescription, this.spacing, this.enabled, this.selected, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
