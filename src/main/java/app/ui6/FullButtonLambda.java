/*
 * Captures every input of ComposeComponentsKt.iconTextButton except the composer, including
 * separate leading and trailing icons and a color held as a long. It replays the call each time it
 * is invoked.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FullButtonLambda implements Function2 {
    public final Function0 onClick;
    public final long color;
    public final y3.g_2 trailingIcon;
    public final boolean enabled;
    public final boolean selected;
    public final int changed;
    public final l3.t_2 modifier;
    public final String text;
    public final y3.g_2 leadingIcon;
    public final int flags;

    public FullButtonLambda(String text, l3.t_2 modifier, y3.g_2 leadingIcon, y3.g_2 trailingIcon, boolean enabled, long color, boolean selected, Function0 onClick, int changed, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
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
        // The argument order matches the constructor's, except that the composer and the adjusted
        // changed value are inserted before flags. changed is adjusted by setting its lowest bit,
        // so 10 becomes 11.
        int changedFlags = x2.j_2.y(this.changed | 1);
        ComposeComponentsKt.iconTextButton(this.text, this.modifier, this.leadingIcon, this.trailingIcon, this.enabled, this.color, this.selected, this.onClick, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
