/*
 * Packs four different composable calls into one Function2 whose variant field picks the target on
 * each invoke: 0 calls textActionButton, 1 calls resourceButton, 2 calls resourceStyledButton, and
 * 3 calls PopupDialogs.showFullScreenDialog. The first three share one argument shape, while
 * variant 3 reuses the same fields with different types and meanings. Every branch casts the
 * shared Object fields back before forwarding, so the stored types must match the variant.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.address.form.PopupDialogs;

/*
 * Variants 0 to 2 hold a modifier and an icon; variant 3 holds an optional
 * number and a second callback in the same fields.
 */
public final class MultiVariantLambda
implements Function2 {
    /**
     * Holds an l3.t_2 modifier for variants 0 to 2 and an Integer title resource for variant 3.
     */
    public final Object modifierOrTitleRes;
    public final int textRes;
    public final Object iconOrOnDismiss;
    public final Function0 onClick;
    /**
     * Carries the changed value for variants 0 to 2, but the number argument for variant 3, where
     * it is forwarded unmodified.
     */
    public final int changedOrNumber;
    public final boolean enabled;
    /**
     * Carries flags for variants 0 to 2, passed as given, but the changed value for variant 3,
     * which gets its lowest bit set.
     */
    public final int flagsOrChanged;
    public final int variant;

    /**
     * Callers must pass variant 0, 1 or 2 here, because this constructor fills the fields with a
     * modifier and an icon, and only those branches cast them back as such.
     */
    public MultiVariantLambda(int textRes, l3.t_2 modifier, y3.g_2 icon, boolean enabled, Function0 onClick, int changed, int flags, int variant) {
        this.variant = variant;
        this.textRes = textRes;
        this.modifierOrTitleRes = modifier;
        this.iconOrOnDismiss = icon;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedOrNumber = changed;
        this.flagsOrChanged = flags;
    }

    public MultiVariantLambda(int textRes, Integer titleRes, int number, boolean enabled, Function0 onClick, Function0 onDismiss, int changed) {
        this.variant = 3;
        this.textRes = textRes;
        this.modifierOrTitleRes = titleRes;
        this.changedOrNumber = number;
        this.enabled = enabled;
        this.onClick = onClick;
        this.iconOrOnDismiss = onDismiss;
        this.flagsOrChanged = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                l3.t_2 modifier = (l3.t_2)this.modifierOrTitleRes;
                y3.g_2 icon = (y3.g_2)this.iconOrOnDismiss;
                x2.p_2 composer = (x2.p_2)object;
                ((Integer)object2).intValue();
                int changedFlags = x2.j_2.y(this.changedOrNumber | 1);
                ComposeComponentsKt.textActionButton(this.textRes, modifier, icon, this.enabled, this.onClick, composer, changedFlags, this.flagsOrChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                l3.t_2 modifier = (l3.t_2)this.modifierOrTitleRes;
                y3.g_2 icon = (y3.g_2)this.iconOrOnDismiss;
                x2.p_2 composer = (x2.p_2)object;
                ((Integer)object2).intValue();
                int changedFlags = x2.j_2.y(this.changedOrNumber | 1);
                ComposeComponentsKt.resourceButton(this.textRes, modifier, icon, this.enabled, this.onClick, composer, changedFlags, this.flagsOrChanged);
                return Unit.INSTANCE;
            }
            case 2: {
                l3.t_2 modifier = (l3.t_2)this.modifierOrTitleRes;
                y3.g_2 icon = (y3.g_2)this.iconOrOnDismiss;
                x2.p_2 composer = (x2.p_2)object;
                ((Integer)object2).intValue();
                int changedFlags = x2.j_2.y(this.changedOrNumber | 1);
                ComposeComponentsKt.resourceStyledButton(this.textRes, modifier, icon, this.enabled, this.onClick, composer, changedFlags, this.flagsOrChanged);
                return Unit.INSTANCE;
            }
            default: {
                Integer titleRes = (Integer)this.modifierOrTitleRes;
                Function0 onDismiss = (Function0)this.iconOrOnDismiss;
                x2.p_2 composer = (x2.p_2)object;
                ((Integer)object2).intValue();
                // Variant 3 sets the lowest bit of flagsOrChanged, so 4 becomes 5, because that
                // field holds its changed value.
                int changedFlags = x2.j_2.y(this.flagsOrChanged | 1);
                PopupDialogs.showFullScreenDialog(this.textRes, titleRes, this.changedOrNumber, this.enabled, this.onClick, onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
