/*
 * Wraps one of two composable bodies as a two-argument lambda that takes a composer and an int
 * flag word. The constructor used fixes kind, and invoke switches on it. Kind 0 picks an alignment
 * from isDestructive and builds a c3_2 modifier from it. It then makes a d_2 from title and passes
 * both to t4.u_2.b, and hands callback, that modifier and ComposeComponentsKt.tooltipContent to
 * x3_2.g. Any other kind forwards title, isDestructive and callback to OfferScreens.RetailerChip.
 */
package app.ui6;

import androidx.navigation.internal.d_2;
import f3.e_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.address.form.OfferScreens;
import app.layout3.c3_2;
import app.jobs.x3_2;
import snapshot.i1_2;

// Composable lambda: an aligned clickable content slot, or a retailer chip, chosen by kind.
public final class DialogLambda implements Function2 {
    /**
     * Set to 0 by the three-argument constructor and 1 by the four-argument one; invoke treats
     * every value other than 0 as the retailer-chip branch.
     */
    public final int kind;
    public final Function0 callback;
    public final boolean isDestructive;
    public final String title;

    public DialogLambda(String title, Function0 callback, boolean isDestructive) {
        kind = 0;
        this.callback = callback;
        this.isDestructive = isDestructive;
        this.title = title;
    }

    public DialogLambda(String title, boolean isDestructive, Function0 callback, int changed) {
        kind = 1;
        this.title = title;
        this.isDestructive = isDestructive;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg, Object ver) {
        int kind = this.kind;
        boolean isDestructive = this.isDestructive;
        String title = this.title;
        switch (kind) {
            case 0: {
                x2.p_2 composer = (x2.p_2) arg;
                int flags = (Integer) ver;
                // shouldRender is false only when the low two bits are exactly 2. For example,
                // flags 2 or 6 give false, while 0, 1, 3 or 7 give true; bit 0 is passed
                // separately as forceFlag.
                boolean shouldRender = (flags & 3) != 2;
                int forceFlag = 1 & flags;
                x2.s_2 composerImpl = (x2.s_2) composer;
                if (composerImpl.O(forceFlag, shouldRender)) {
                    i1_2 compositionLocal = x2.u_2.a;
                    l3.t_2 baseModifier = l3.t_2.Companion;
                    l3.i_2 alignment = isDestructive ? l3.c_2.l : l3.c_2.k;
                    c3_2 alignedModifier = new c3_2(alignment);
                    baseModifier.d0(alignedModifier);
                    boolean titleChanged = composerImpl.f(title);
                    Object semanticsBlock = composerImpl.L();
                    // Remembered semantics block is rebuilt when the title changes or nothing is cached yet
                    if (titleChanged || semanticsBlock == x2.o_2.b) {
                        semanticsBlock = new d_2(title, 24);
                        composerImpl.j0(semanticsBlock);
                    }
                    l3.t_2 semanticsModifier = t4.u_2.b(alignedModifier, false, (Function1) semanticsBlock);
                    e_2 composableLambda = ComposeComponentsKt.tooltipContent;
                    x3_2.g(callback, semanticsModifier, false, null, null, composableLambda, composerImpl, 1572864, 60);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                x2.p_2 composer = (x2.p_2) arg;
                // The incoming flag word is not read here; the chip always gets the value returned
                // by j_2.y(1).
                int updatedFlags = x2.j_2.y(1);
                OfferScreens.RetailerChip(title, isDestructive, callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
