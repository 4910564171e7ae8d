/*
 * Defers one of four composable calls, chosen by `kind`, until it is invoked with a composer and
 * an int. Kind 0 is the outer layer of the navigation tree. It passes a bottom-sheet navigator to
 * s2.g_2.a and supplies a DeepLinkLambda of kind 1 as content, which builds the scaffold in turn.
 * Kinds 1, 2 and 3 forward stored UI arguments to u2.m.b, x3_2.k or an instance method of k6_2,
 * each with its own constant passed through x2.j_2.y. Each constructor fills the shared slots in
 * its own order, and the matching branch reads them back with the same casts.
 */
package app.launch;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.alroren.navigation.scaffold.AppUiController;

import app.layout3.a2_2;

import app.color.m1_2;

import app.jobs.g6_2;
import app.jobs.j1_2;
import app.jobs.k6_2;
import app.jobs.w1_2;
import app.jobs.x3_2;

import snapshot.i1_2;

/**
 * Composable lambda whose body is chosen by {@code kind}.
 */
public final class NavGraphLambda implements Function2 {
    public final int kind;

    /**
     * `first` to `fifth` are untyped slots. What each holds is fixed only by the constructor that
     * set `kind`.
     */
    public final Object first;

    public final Object second;

    public final boolean flag;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    /**
     * Kind 0 keeps every argument needed to build the DeepLinkLambda of kind 1 on each invocation.
     */
    public NavGraphLambda(s2.e_2 bottomSheetNavigator, boolean z, AppUiController appUiController, NavHostController navHostController, DeepLinkViewModel deepLinkViewModel, Function1 function1) {
        this.kind = 0;
        this.first = bottomSheetNavigator;
        this.flag = z;
        this.second = appUiController;
        this.third = navHostController;
        this.fourth = deepLinkViewModel;
        this.fifth = function1;
    }

    /**
     * Kind 2 ignores its trailing int, and `invoke` passes the fixed constant 12582913 through
     * x2.j_2.y instead.
     */
    public NavGraphLambda(Function0 function0, l3.t_2 modifier, boolean z, m1_2 shape, j1_2 colors, k1.x_2 interactionSource, int i) {
        this.kind = 2;
        this.first = function0;
        this.second = modifier;
        this.flag = z;
        this.third = shape;
        this.fourth = colors;
        this.fifth = interactionSource;
    }

    /**
     * Kind 3 is reached through the default branch, which calls `a` on the stored k6_2 instance.
     * The trailing int is not stored.
     */
    public NavGraphLambda(k6_2 k6, boolean z, o1.k_2 state, l3.t_2 modifier, g6_2 colors, m1_2 shape, int i) {
        this.kind = 3;
        k6_2 defaults = k6_2.a;
        k6_2 defaults2 = k6_2.a;
        this.first = k6;
        this.flag = z;
        this.second = state;
        this.third = modifier;
        this.fourth = colors;
        this.fifth = shape;
    }

    /**
     * Kind 1 stores a composable lambda, a callback, a modifier, a config and a box scope, which
     * are forwarded unchanged to u2.m.b.
     */
    public NavGraphLambda(f3.e_2 composableLambda, Function0 function0, l3.t_2 modifier, boolean z, w1_2 config, a2_2 boxScope, int i) {
        this.kind = 1;
        this.first = composableLambda;
        this.second = function0;
        this.third = modifier;
        this.flag = z;
        this.fourth = config;
        this.fifth = boxScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                s2.e_2 bottomSheetNavigator = (s2.e_2) this.first;
                AppUiController appUiController = (AppUiController) this.second;
                NavHostController navHostController = (NavHostController) this.third;
                DeepLinkViewModel deepLinkViewModel = (DeepLinkViewModel) this.fourth;
                Function1 function1 = (Function1) this.fifth;
                x2.p_2 composer = (x2.p_2) obj;
                int intValue = ((Number) obj2).intValue();
                boolean shouldCompose = (intValue & 3) != 2;
                x2.s_2 composerImpl = (x2.s_2) composer;
                // Works the same way as the check in DeepLinkLambda: a low-two-bit value of 2
                // makes `shouldCompose` false, and when O returns false only R is called.
                if (composerImpl.O(intValue & 1, shouldCompose)) {
                    i1_2 marker = x2.u_2.a;
                    // The DeepLinkLambda carries the flag, controller, NavHostController, view
                    // model and callback. It is wrapped by f3.f_2.e with its fixed key and passed
                    // as s2.g_2.a's content argument, next to the navigator.
                    s2.g_2.a(bottomSheetNavigator, null, false, null, 0.0F, 0L, 0L, 0L,
                            f3.f_2.e(-1665222458, new DeepLinkLambda(this.flag, appUiController, navHostController, deepLinkViewModel, function1), composerImpl),
                            composerImpl, 100663304);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                // Arguments keep the constructor's order, followed by the composer and
                // x2.j_2.y(7).
                u2.m.b((f3.e_2) this.first, (Function0) this.second, (l3.t_2) this.third, this.flag, (w1_2) this.fourth, (a2_2) this.fifth, composer, x2.j_2.y(7));
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 function0 = (Function0) this.first;
                l3.t_2 modifier = (l3.t_2) this.second;
                m1_2 shape = (m1_2) this.third;
                j1_2 colors = (j1_2) this.fourth;
                k1.x_2 interactionSource = (k1.x_2) this.fifth;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                // The `flag` value is passed third, between the modifier and the shape, matching
                // the constructor's parameter order.
                x3_2.k(function0, modifier, this.flag, shape, colors, interactionSource, composer, x2.j_2.y(12582913));
                return Unit.INSTANCE;
            }
            default: {
                k6_2 k6 = (k6_2) this.first;
                o1.k_2 state = (o1.k_2) this.second;
                l3.t_2 modifier = (l3.t_2) this.third;
                g6_2 colors = (g6_2) this.fourth;
                m1_2 shape = (m1_2) this.fifth;
                k6_2 defaults = k6_2.a;
                k6_2 defaults2 = k6_2.a;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                // The boolean is the first argument here, although the constructor takes it
                // second.
                k6.a(this.flag, state, modifier, colors, shape, composer, x2.j_2.y(114822145));
                return Unit.INSTANCE;
            }
        }
    }
}
