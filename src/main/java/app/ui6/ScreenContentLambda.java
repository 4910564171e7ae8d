/*
 * Packs the arguments for ComposeComponentsKt.styledTextButton, ComposeComponentsKt.sectionTitle
 * or AisleViewKt.renderAisle into one shared set of fields. The three constructors fix kind to 0,
 * 1 and 2 respectively. Each constructor puts different types into the same slots, so invoke casts
 * every slot back according to kind. For example, modifier holds a t_2 for kinds 0 and 1 but a
 * VisibilityTracker for kind 2. In every branch the first argument is the composer, the second is
 * ignored, and changed goes through j_2.y after bit 0 is set.
 */
package app.ui6;

import app.category.AisleViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import functional.t_2;
import app.layout.VisibilityTracker;
import app.ui2.AisleViewKt;
import snapshot.j_2;
import snapshot.p_2;
import y3.g_2;

// Composable lambda that calls one of three content composables, chosen by kind, with its captured arguments.
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    /**
     * Title String for kinds 0 and 1, AisleViewData for kind 2.
     */
    public final Object text;
    /**
     * ContentComponents for kind 0, subtitle String for kind 1, Integer for kind 2.
     */
    public final Object secondary;
    public final Object modifier;
    /**
     * Leading g_2 for kinds 0 and 1, first Function1 for kind 2.
     */
    public final Object icon;
    /**
     * Second g_2 for kind 0, label String for kind 1, second Function1 for kind 2.
     */
    public final Object trailing;
    public final Function0 callback;
    /**
     * Holds isDestructive for kind 0, isEnabled for kind 1 and enableColors3 for kind 2; each is
     * passed in the same position of its target call.
     */
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * Kind 0: fn goes into secondary, and the two g_2 values go into icon and trailing in that
     * order.
     */
    public ScreenContentLambda(String title, ContentComponents fn, t_2 modifier, boolean isDestructive, g_2 imageVector, g_2 vector, Function0 callback2, int flags, int flags2) {
        this.kind = 0;
        this.text = title;
        this.secondary = fn;
        this.modifier = modifier;
        this.enabled = isDestructive;
        this.icon = imageVector;
        this.trailing = vector;
        this.callback = callback2;
        this.changed = flags;
        this.defaults = flags2;
    }

    public ScreenContentLambda(String title, t_2 modifier, String subtitle, g_2 imageVector, String label, boolean isEnabled, Function0 onClick, int flags, int flags2) {
        this.kind = 1;
        this.text = title;
        this.modifier = modifier;
        this.secondary = subtitle;
        this.icon = imageVector;
        this.trailing = label;
        this.enabled = isEnabled;
        this.callback = onClick;
        this.changed = flags;
        this.defaults = flags2;
    }

    /**
     * Kind 2: the two Function1 handlers are stored in icon and trailing, which invoke casts back
     * to Function1.
     */
    public ScreenContentLambda(AisleViewData data, Integer subtitle, VisibilityTracker tracker, Function1 onClick, Function1 onSecondary, Function0 callback3, boolean enableColors3, int flags3, int flags4) {
        this.kind = 2;
        this.text = data;
        this.secondary = subtitle;
        this.modifier = tracker;
        this.icon = onClick;
        this.trailing = onSecondary;
        this.callback = callback3;
        this.enabled = enableColors3;
        this.changed = flags3;
        this.defaults = flags4;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 1: {
                String title = (String) text;
                t_2 modifierValue = (t_2) modifier;
                String subtitle = (String) secondary;
                g_2 imageVector = (g_2) icon;
                String label = (String) trailing;
                p_2 composer = (p_2) first;
                int updatedFlags = j_2.y(changed | 1);
                ComposeComponentsKt.sectionTitle(title, modifierValue, subtitle, imageVector, label, enabled, callback, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                AisleViewData data = (AisleViewData) text;
                Integer subtitle = (Integer) secondary;
                VisibilityTracker tracker = (VisibilityTracker) modifier;
                Function1 onClick = (Function1) icon;
                Function1 onSecondary = (Function1) trailing;
                p_2 composer = (p_2) first;
                int updatedFlags = j_2.y(changed | 1);
                AisleViewKt.renderAisle(data, subtitle, tracker, onClick, onSecondary, callback, enabled, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
            // Kind 0 lands here, as would any value other than 1 or 2.
            default: {
                String title = (String) text;
                ContentComponents components = (ContentComponents) secondary;
                t_2 modifierValue = (t_2) modifier;
                g_2 imageVector = (g_2) icon;
                g_2 vector = (g_2) trailing;
                p_2 composer = (p_2) first;
                int updatedFlags = j_2.y(changed | 1);
                ComposeComponentsKt.styledTextButton(title, components, modifierValue, enabled, imageVector, vector, callback, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
