/*
 * Defers one of two composable calls until it is invoked with a composer and an int. Kind 0
 * forwards a DeepLink, a flag, a DeepLinkViewModel, an AppUiController and a Function0 to
 * AppNavHost.HandleDeepLink. Kind 1 is the content that NavGraphLambda kind 0 hands to s2.g_2.a.
 * It calls e4_2.a with a ScaffoldLambda of kind 0 and a ScreenContentLambda of kind 0, both built
 * from the same controller, flag, view model and callback.
 */
package app.launch;

import androidx.navigation.NavHostController;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.alroren.androidapp.navigation.DeepLink;
import nl.alroren.navigation.scaffold.AppUiController;

import app.jobs.e4_2;

import snapshot.i1_2;

/**
 * Composable lambda that either handles a deep link or lays out the scaffold, chosen by {@code kind}.
 */
public final class DeepLinkLambda implements Function2 {
    public final int kind;

    /**
     * Both branches pass this view model on: kind 0 to HandleDeepLink, kind 1 to the
     * ScreenContentLambda.
     */
    public final DeepLinkViewModel navState;

    public final boolean flag;

    public final AppUiController appController;

    public final Object target;

    public final Function onNavigate;

    /**
     * The trailing int is not stored, and `invoke` passes x2.j_2.y(1) in its place.
     */
    public DeepLinkLambda(DeepLink deepLink, boolean z, DeepLinkViewModel deepLinkViewModel, AppUiController appUiController, Function0 function0, int i) {
        this.kind = 0;
        this.target = deepLink;
        this.flag = z;
        this.navState = deepLinkViewModel;
        this.appController = appUiController;
        this.onNavigate = function0;
    }

    /**
     * Kind 1 keeps the NavHostController in `target` and a Function1 in `onNavigate`. Kind 0 uses
     * those same two fields for a DeepLink and a Function0.
     */
    public DeepLinkLambda(boolean z, AppUiController appUiController, NavHostController navHostController, DeepLinkViewModel deepLinkViewModel, Function1 function1) {
        this.kind = 1;
        this.flag = z;
        this.appController = appUiController;
        this.target = navHostController;
        this.navState = deepLinkViewModel;
        this.onNavigate = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function function = this.onNavigate;
        Object obj3 = this.target;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                DeepLink deepLink = (DeepLink) obj3;
                Function0 function0 = (Function0) function;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                int changed = x2.j_2.y(1);
                AppNavHost.HandleDeepLink(deepLink, this.flag, this.navState, this.appController, function0, composer, changed);
                return unit;
            }
            default: {
                NavHostController navHostController = (NavHostController) obj3;
                Function1 function1 = (Function1) function;
                x2.p_2 composer = (x2.p_2) obj;
                int intValue = ((Number) obj2).intValue();
                // Bits 0 and 1 of `obj2` decide `shouldCompose`: 2 gives false, while 0, 1 or 3
                // give true. That value and bit 0 go to O. When O returns false, only R runs and
                // nothing is built.
                boolean shouldCompose = (intValue & 3) != 2;
                x2.s_2 composerImpl = (x2.s_2) composer;
                if (composerImpl.O(intValue & 1, shouldCompose)) {
                    i1_2 marker = x2.u_2.a;
                    AppUiController appUiController = this.appController;
                    // The ScaffoldLambda of kind 0 draws the bottom bar, and the
                    // ScreenContentLambda of kind 0 draws the screen. Each one is wrapped by
                    // f3.f_2.e with its own fixed int before being passed to e4_2.a.
                    e4_2.a(null, null, f3.f_2.e(309631051, new ScaffoldLambda(0, appUiController, this.flag), composerImpl),
                            null, null, 0, 0L, 0L, null,
                            f3.f_2.e(799068821, new ScreenContentLambda(0, navHostController, appUiController, this.navState, function1), composerImpl),
                            composerImpl, 805306752, 507);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
        }
    }
}
