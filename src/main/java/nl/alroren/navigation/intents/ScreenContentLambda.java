/*
 * Captures the arguments of one of four UI calls so that invoke() can call it again with a p_2
 * composer and an Integer. The constructor chosen sets variant: the seven-argument one takes it
 * explicitly, the String pair form fixes 3 and the List form fixes 2. invoke() then casts first,
 * second and lambda back to the types that branch expects.
 */
package nl.alroren.navigation.intents;

import app.layout.i_2;

import app.ui2.s6_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import functional.e_2;
import functional.t_2;

import nl.alroren.navigation.scaffold.AppUi;

import sx.Function;

import snapshot.j_2;
import snapshot.p_2;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable call invoke() re-runs.
    public final int variant;
    /**
     * These fields are untyped; each branch casts them, so a mismatch between variant and the
     * stored types fails with ClassCastException inside invoke().
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Function lambda;
    /**
     * Branches 1 to 3 OR bit 1 into this mask and pass the result through j_2.y, while branch 0
     * forwards changed and defaults as stored.
     */
    public final int changed;
    public final int defaults;

    public ScreenContentLambda(Object first, Object second, boolean flag, Function lambda, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.lambda = lambda;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // This is the only branch that returns its target's result directly; the other
                // branches return Unit.INSTANCE.
                return CustomWebViewKt.redrawCustomWebView((AppUi) this.first, (String) this.second, this.flag, (Function0) this.lambda, this.changed, this.defaults, (p_2) obj, ((Integer) obj2).intValue());
            case 1:
                t_2 modifier = (t_2) this.first;
                e_2 layoutCompanion = (e_2) this.second;
                f3.e_2 composableLambda = (f3.e_2) this.lambda;
                p_2 composer = (p_2) obj;
                ((Integer) obj2).intValue();
                // Re-run with the "changed" flags forced to re-evaluate.
                int changedFlags = j_2.y(this.changed | 1);
                q1.e_2.a(modifier, layoutCompanion, this.flag, composableLambda, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            case 2:
                List list = (List) this.first;
                i_2 visibilityTracker = (i_2) this.second;
                Function1 function1 = (Function1) this.lambda;
                p_2 composer2 = (p_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = j_2.y(this.changed | 1);
                s6_2.b(list, visibilityTracker, function1, this.flag, composer2, changedFlags2, this.defaults);
                return Unit.INSTANCE;
            default:
                // Fields are read back in constructor order: new ScreenContentLambda("a", "b",
                // ...) stores second="a" and first="b", so H receives "a" then "b".
                String secondText = (String) this.second;
                String firstText = (String) this.first;
                Function0 action = (Function0) this.lambda;
                p_2 composer3 = (p_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags3 = j_2.y(this.changed | 1);
                x60.e_2.H(secondText, firstText, this.flag, action, composer3, changedFlags3, this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 3. The first parameter goes into second, so the default branch passes the
     * Strings to H in the same order they are given here.
     */
    public ScreenContentLambda(String second, String first, boolean flag, Function0 lambda, int changed, int defaults) {
        this.variant = 3;
        this.second = second;
        this.first = first;
        this.flag = flag;
        this.lambda = lambda;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes variant 2. Here flag follows lambda, and s6_2.b receives list, tracker, function and
     * flag in this same parameter order.
     */
    public ScreenContentLambda(List first, i_2 second, Function1 lambda, boolean flag, int changed, int defaults) {
        this.variant = 2;
        this.first = first;
        this.second = second;
        this.lambda = lambda;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
