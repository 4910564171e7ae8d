/*
 * Defers one of six small composable bodies, chosen by `kind`, each built from one boolean and one
 * untyped object. Kind 0 is the bottom-bar slot that DeepLinkLambda hands to e4_2.a. It lays out a
 * node holding an offline warning, shown only when `flag` is false, followed by the bottom
 * navigation bar. Kinds 1, 2 and 3 forward the flag and the object to a toggle row, the location
 * settings route or the feedback route. Kind 4 shows an icon button only when the flag is true,
 * and kind 5 forwards to z1.r_2.h. Kinds 0 and 4 first check the int argument and call R instead
 * when O returns false.
 */
package app.launch;

import app.address.form.OfferScreens;
import app.location2.LocationViewModel;
import app.location3.LocationSettingsScreen;
import app.util2.FeedbackComposables;
import app.util2.ToggleUtil;
import feedback.FeedbackViewModel;
import app.navigation3.f1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.alroren.navigation.routes.BottomNavigationBarKt;
import nl.alroren.navigation.scaffold.AppUiController;
import app.jobs.x3_2;
import snapshot.i1_2;
import snapshot.u1_2;

/**
 * Composable lambda whose body is chosen by {@code kind}.
 */
public final class ScaffoldLambda implements Function2 {
    public final int kind;

    /**
     * Meaning depends on kind. Kind 0 shows the offline warning when it is false, kind 4 shows the
     * button when it is true, and the other kinds pass it through as the first argument.
     */
    public final boolean flag;

    /**
     * Holds an AppUiController, Function1, LocationViewModel, FeedbackViewModel, Function0 or
     * f1_2, according to `kind`.
     */
    public final Object content;

    /**
     * `kind` is taken directly from `i`. DeepLinkLambda uses this constructor with 0 and an
     * AppUiController.
     */
    public ScaffoldLambda(int i, Object obj, boolean z) {
        this.kind = i;
        this.flag = z;
        this.content = obj;
    }

    /**
     * Kind 5 has no case of its own and is handled by the default branch. The trailing int is
     * ignored.
     */
    public ScaffoldLambda(f1_2 state, boolean z, int i) {
        this.kind = 5;
        this.content = state;
        this.flag = z;
    }

    /**
     * `kind` comes from `i2`, and `i` is ignored.
     */
    public ScaffoldLambda(boolean z, Object obj, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.content = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        boolean z = this.flag;
        Object obj3 = this.content;
        switch (i) {
            case 0: {
                AppUiController appUiController = (AppUiController) obj3;
                x2.p_2 composer = (x2.p_2) obj;
                int intValue = ((Number) obj2).intValue();
                boolean shouldCompose = (intValue & 3) != 2;
                x2.s_2 composerImpl = (x2.s_2) composer;
                if (composerImpl.O(intValue & 1, shouldCompose)) {
                    i1_2 marker = x2.u_2.a;
                    l3.q_2 modifierCompanion = l3.t_2.Companion;
                    q1.f_2 arrangement = q1.k_2.c;
                    // The measure policy, composite key hash, local map and modifier are all
                    // computed before c0. After the node is opened, they are handed over in the
                    // steps that follow.
                    q1.y_2 measurePolicy = q1.x_2.a(arrangement, l3.c_2.n, composerImpl, 0);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    u1_2 localMap = composerImpl.l();
                    l3.t_2 modifier = l3.a_2.c(modifierCompanion, composerImpl);
                    l4.h_2 factory = l4.i_2.b;
                    composerImpl.c0();
                    // When S is true, the node is created with k(factory). Otherwise m0 is called
                    // instead.
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.m0();
                    }
                    // The measure policy, local map, key hash and modifier are handed to
                    // composerImpl together with l4.i_2 entries f, e, g and d, with
                    // t(composerImpl, h) between them.
                    x2.j_2.v(measurePolicy, l4.i_2.f, composerImpl);
                    x2.j_2.v(localMap, l4.i_2.e, composerImpl);
                    x2.j_2.q(composerImpl, compositeKeyHash, l4.i_2.g);
                    x2.j_2.t(composerImpl, l4.i_2.h);
                    x2.j_2.v(modifier, l4.i_2.d, composerImpl);
                    // Each path calls Y with its own constant, and both paths then reach the
                    // single p(false). This keeps the group calls matched whether or not the
                    // warning is shown.
                    if (!z) {
                        composerImpl.Y(139348278);
                        OfferScreens.NoInternetWarning(null, composerImpl, 0);
                    } else {
                        composerImpl.Y(133152897);
                    }
                    composerImpl.p(false);
                    // The bottom bar is emitted on both paths, after any warning, and the node is
                    // then closed with p(true).
                    BottomNavigationBarKt.BottomNavigationBar(appUiController, null, null, null, composerImpl,
                            AppUiController.$stable, 14);
                    composerImpl.p(true);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            case 1: {
                Function1 function1 = (Function1) obj3;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                // Kinds 1, 2 and 3 take the flag as the first argument and the cast object as the
                // second, with x2.j_2.y(1) last.
                ToggleUtil.createToggleRow(z, function1, composer, x2.j_2.y(1));
                return unit;
            }
            case 2: {
                LocationViewModel locationViewModel = (LocationViewModel) obj3;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                LocationSettingsScreen.LocationSettingsRoute(z, locationViewModel, composer, x2.j_2.y(1));
                return unit;
            }
            case 3: {
                FeedbackViewModel feedbackViewModel = (FeedbackViewModel) obj3;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                FeedbackComposables.FeedbackRoute(z, feedbackViewModel, composer, x2.j_2.y(1));
                return unit;
            }
            case 4: {
                Function0 function0 = (Function0) obj3;
                x2.p_2 composer = (x2.p_2) obj;
                int intValue = ((Number) obj2).intValue();
                boolean shouldCompose = (intValue & 3) != 2;
                x2.s_2 composerImpl = (x2.s_2) composer;
                if (composerImpl.O(intValue & 1, shouldCompose)) {
                    i1_2 marker = x2.u_2.a;
                    // With `z` false, only the Y/p pair runs and no button is emitted. With `z`
                    // true, `function0` is x3_2.p's first argument and
                    // OfferScreens.iconButtonContent is its content.
                    if (z) {
                        composerImpl.Y(1753419916);
                        x3_2.p(function0, null, false, null, null, null, OfferScreens.iconButtonContent, composerImpl,
                                805306368, 510);
                    } else {
                        composerImpl.Y(1748100161);
                    }
                    composerImpl.p(false);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            default: {
                f1_2 state = (f1_2) obj3;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                // Handles kind 5 from the f1_2 constructor, and any other kind value passed to the
                // untyped constructors.
                z1.r_2.h(state, z, composer, x2.j_2.y(1));
                return unit;
            }
        }
    }
}
