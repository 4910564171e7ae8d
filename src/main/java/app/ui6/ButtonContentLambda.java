/*
 * Replays one of two text composables with a stored title, subtitle and modifier: variant 0 calls
 * ComposeComponentsKt.screenTitle, and any other variant calls OfferScreens.DataSyncedText. The
 * constructor chosen fixes which one runs, and the two constructors differ only in whether the
 * second argument is the subtitle or the modifier.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.address.form.OfferScreens;

public final class ButtonContentLambda implements Function2 {
    public final String title;
    public final l3.t_2 modifier;
    public final String subtitle;
    public final int changed;
    public final int flags;
    public final int variant;

    /**
     * Taking the arguments as (title, subtitle, modifier) selects variant 1, the DataSyncedText
     * path.
     */
    public ButtonContentLambda(String title, String subtitle, l3.t_2 modifier, int changed, int flags) {
        this.variant = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                x2.p_2 composer = (x2.p_2)object;
                ((Integer)object2).intValue();
                ComposeComponentsKt.screenTitle(x2.j_2.y(this.changed | 1), this.flags, this.title, this.subtitle, this.modifier, composer);
                return Unit.INSTANCE;
            }
            default: {
                x2.p_2 composer = (x2.p_2)object;
                ((Integer)object2).intValue();
                OfferScreens.DataSyncedText(x2.j_2.y(this.changed | 1), this.flags, this.title, this.subtitle, this.modifier, composer);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Taking the arguments as (title, modifier, subtitle) selects variant 0, the screenTitle path.
     */
    public ButtonContentLambda(String title, l3.t_2 modifier, String subtitle, int changed, int flags) {
        this.variant = 0;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.changed = changed;
        this.flags = flags;
    }
}
