/*
 * Defers a ComposeComponentsKt.loadingIndicator call with the stored flags and color. invoke uses
 * its first argument as the composer and always passes j_2.y(1) as the flag word.
 */
package app.ui6;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import snapshot.j_2;
import snapshot.p_2;

public final class IconLambda implements Function2 {
    public final long color;
    public final int flags;

    public IconLambda(int changed, int flags, long color) {
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        p_2 composer = (p_2) first;
        ComposeComponentsKt.loadingIndicator(j_2.y(1), this.flags, this.color, composer);
        return Unit.INSTANCE;
    }
}
