/*
 * Replays a HomeScreenKt.DeskIcon call with a stored Modifier, long value and two ints, as a
 * (composer, int) function that returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import functional.Modifier;

import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class TextLambda implements Function2 {

    public final Modifier icon;
    public final long onClick;
    public final int flags;
    public final int mask;

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        ((Integer) i).getClass();
        // The value of the incoming int is ignored: the stored flags get bit 1 set before
        // updateChangedFlags, while mask is passed on unchanged.
        int i2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
        HomeScreenKt.DeskIcon(this.icon, this.onClick, composer2, i2, this.mask);
        return Unit.INSTANCE;
    }

    public TextLambda(Modifier modifier, long j, int flags, int flags2) {
        this.icon = modifier;
        this.onClick = j;
        this.flags = flags;
        this.mask = flags2;
    }
}
