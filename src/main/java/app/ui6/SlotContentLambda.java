/*
 * Defers one of three drawing calls: ComposeComponentsKt.contentCard for kind 0, n1_2.b for kind
 * 1, and n1_2.a for any other kind. The six-argument constructor always sets kind 0 and stores an
 * e_2 body with a Function0 click handler. The seven-argument constructor takes kind from the
 * caller and stores an image or painter with a String description. invoke casts content and detail
 * by kind, so a kind that does not match the stored types fails with ClassCastException.
 */
package app.ui6;

import f3.e_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import functional.t_2;
import app.jobs.n1_2;
import snapshot.j_2;
import snapshot.p_2;
import y3.g_2;

// Composable lambda: a content card or one of two icon renderers, chosen by kind.
public final class SlotContentLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final Object detail;
    public final t_2 modifier;
    public final long color;
    public final int changed;
    public final int defaults;

    public SlotContentLambda(t_2 modifier, long color, e_2 content, Function0 onClick, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.color = color;
        this.content = content;
        this.detail = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * With kind 1, content is cast to g_2; with any kind other than 0 or 1, it is cast to x3.b_2.
     * Kind 0 here would make invoke cast the String description to Function0.
     */
    public SlotContentLambda(Object content, String description, t_2 modifier, long color, int changed, int defaults, int kind) {
        this.kind = kind;
        this.content = content;
        this.detail = description;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 1: {
                g_2 image = (g_2) content;
                String description = (String) detail;
                p_2 composer = (p_2) first;
                int updatedFlags = j_2.y(changed | 1);
                n1_2.b(image, description, modifier, color, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
            case 0: {
                e_2 body = (e_2) content;
                Function0 onClick = (Function0) detail;
                p_2 composer = (p_2) first;
                int updatedFlags = j_2.y(changed | 1);
                ComposeComponentsKt.contentCard(modifier, color, body, onClick, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
            // Every kind value other than 0 and 1 draws through n1_2.a with an x3.b_2 painter.
            default: {
                x3.b_2 painter = (x3.b_2) content;
                String description = (String) detail;
                p_2 composer = (p_2) first;
                int updatedFlags = j_2.y(changed | 1);
                n1_2.a(painter, description, modifier, color, composer, updatedFlags, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
