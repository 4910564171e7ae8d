/*
 * Stores the arguments for either ComposeComponentsKt.logoHeader (kind 0) or
 * TextInputDialogs.TextInputDialog (any other kind) and calls it when invoked with a composer
 * first. content and action are loosely typed so one class serves both targets, and invoke casts
 * them by kind. Kind 0 therefore needs a y3.g_2 image and a Function0; any other kind needs a
 * String and a Function1, or the cast throws ClassCastException.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui2.TextInputDialogs;
import snapshot.j_2;
import snapshot.p_2;

// Composable lambda: a logo header or a text input dialog, chosen by kind.
public final class ListItemLambda implements Function2 {
    public final int kind;
    public final String title;
    public final int id;
    /**
     * Image for kind 0, current text for every other kind.
     */
    public final Object content;
    public final boolean isSelected;
    public final boolean isEnabled;
    /**
     * Declared as sx.g_2 but cast to Function0 for kind 0 and to Function1 otherwise, so the
     * object passed in must implement the matching interface.
     */
    public final sx.g_2 action;
    public final int changed;
    public final int defaults;

    public ListItemLambda(String title, int id, Object content, boolean isSelected, boolean isEnabled, sx.g_2 action, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.id = id;
        this.content = content;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                y3.g_2 image = (y3.g_2) content;
                Function0 onClick = (Function0) action;
                p_2 composer = (p_2) first;
                int updatedFlags = j_2.y(changed | 1);
                ComposeComponentsKt.logoHeader(title, this.id, image, isSelected, isEnabled, onClick, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) content;
                Function1 onChange = (Function1) action;
                p_2 composer = (p_2) first;
                int updatedFlags = j_2.y(changed | 1);
                TextInputDialogs.TextInputDialog(title, this.id, text, isSelected, isEnabled, onChange, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
