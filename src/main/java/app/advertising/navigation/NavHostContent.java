/*
 * Composes navigation content. AnimatedNavContent fills in theme-based defaults and draws the
 * navigator's sheet through n0_2.a. NavBackStackEntryContent runs a remembered task for one back
 * stack entry and wraps that entry's content in its owners. addComposable registers a floating
 * destination on a graph. Both composables start a group, merge change bits and either do the work
 * or skip it, then store a lambda in the recompose scope that calls them again with the values
 * held at that point.
 */
package app.advertising.navigation;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.compose.panels.DispatchLambda;
import app.folder2.ComposeLambda;

import java.util.List;

import app.navigation3.NavDestinationContent;

import kotlin.collections.m0_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.theme.c0_2;
import ui.theme.n0_2;
import ui.theme.q0_2;
import ui.theme.r_2;
import ui.theme.s0_2;
import ui.theme.t0_2;

import functional.q_2;
import functional.t_2;

import app.layout3.z_2;

import app.advertising.navigation.e_2;

import app.color.m1_2;
import app.color.y_2;

import snapshot.e1_2;
import snapshot.i1_2;
import snapshot.j_2;
import snapshot.o_2;
import snapshot.p_2;
import snapshot.s_2;
import snapshot.y1_2;

public abstract class NavHostContent {
    /**
     * A shared content wrapper around NavDestinationContent kind 5, created once when the class
     * loads.
     */
    public static final f3.e_2 EmptyContent = new f3.e_2(-1104060618, new NavDestinationContent(5), false);

    public static final void AnimatedNavContent(e_2 navigator, t_2 enterTransition, boolean popEnabled, m1_2 animationSpec, float cornerRadius, long duration, long primaryColor, long secondaryColor, f3.e_2 content, p_2 composer, int changedFlags) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.a0(286806102);
        // The navigator's bit is 4 when composerImpl.h reports a change and 2 otherwise. A fixed
        // constant supplies the remaining bits before O decides whether to run or skip.
        int changed = changedFlags | (composerImpl.h(navigator) ? 4 : 2) | 0x4925b0;
        t_2 modifier;
        m1_2 shape;
        if (composerImpl.O(changed & 1, (0x2492493 & changed) != 38347922)) {
            composerImpl.T();
            // Caller values are kept only when bit 1 of changedFlags is set and y() is false. With
            // changedFlags 0, the defaults branch runs and replaces enterTransition,
            // animationSpec, popEnabled, cornerRadius and the three longs.
            if ((changedFlags & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
                modifier = enterTransition;
                shape = animationSpec;
            } else {
                // default values for the sheet's modifier, shape, elevation and colors
                q_2 companion = t_2.Companion;
                i1_2 locals = x2.u_2.a;
                y1.f_2 sheetShape = ((s0_2) composerImpl.j(t0_2.a)).c;
                cornerRadius = c0_2.a;
                duration = ((r_2) composerImpl.j(l2.s_2.a)).b();
                primaryColor = l2.s_2.a(duration, composerImpl);
                i1_2 locals2 = x2.u_2.a;
                secondaryColor = y_2.b(((r_2) composerImpl.j(l2.s_2.a)).a(), 0.32F);
                modifier = companion;
                shape = sheetShape;
                popEnabled = true;
            }
            composerImpl.q();
            i1_2 locals3 = x2.u_2.a;
            q0_2 state = navigator.a;
            n0_2.a(navigator.c, modifier, state, popEnabled, shape, cornerRadius, duration, primaryColor, secondaryColor, content, composerImpl, 805310000);
        } else {
            composerImpl.R();
            modifier = enterTransition;
            shape = animationSpec;
        }
        y1_2 recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            // Captures modifier, shape and the other values as resolved above. Where defaults
            // replaced the caller's enterTransition and animationSpec, those originals are not
            // captured.
            recomposeScope.d = new ContentInvoker(navigator, modifier, popEnabled, shape, cornerRadius, duration, primaryColor, secondaryColor, content, changedFlags);
        }
    }

    public static final void NavBackStackEntryContent(final z_2 scope, final NavBackStackEntry entry, final q0_2 state, final i3.c_2 saveableStateHolder, final Function1 onEnter, final Function1 onExit, p_2 composer, final int changedFlags) {
        int changed;
        s_2 composerImpl = (s_2) composer;
        composerImpl.a0(-771698376);
        // For each parameter whose bits in changedFlags are zero, the composer is asked whether it
        // changed, and the answer goes into that parameter's bit pair. Bits the caller already set
        // are kept as given.
        if ((changedFlags & 6) == 0) {
            changed = (composerImpl.f(scope) ? 4 : 2) | changedFlags;
        } else {
            changed = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            changed |= composerImpl.h(entry) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            changed |= ((changedFlags & 512) == 0 ? composerImpl.f(state) : composerImpl.h(state)) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            changed |= composerImpl.h(saveableStateHolder) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            changed |= composerImpl.h(onEnter) ? 16384 : 8192;
        }
        if ((changedFlags & 196608) == 0) {
            changed |= composerImpl.h(onExit) ? 131072 : 65536;
        }
        boolean stateChanged = true;
        if (composerImpl.O(changed & 1, (changed & 74899) != 74898)) {
            i1_2 locals = x2.u_2.a;
            // A null entry only opens and closes a group; it composes no content and starts no
            // task.
            if (entry != null) {
                composerImpl.Y(1293950781);
                final e1_2 onEnterState = androidx.compose.runtime.d_2.n(onEnter, composerImpl);
                final e1_2 onExitState = androidx.compose.runtime.d_2.n(onExit, composerImpl);
                // stateChanged stays true when the state bit pair reads 256, or when bit 512 is
                // set and h(state) reports a change; otherwise it becomes false.
                if ((changed & 896) != 256 && ((changed & 512) == 0 || !composerImpl.h(state))) {
                    stateChanged = false;
                }
                boolean invalid = composerImpl.f(onEnterState) | stateChanged | composerImpl.h(entry) | composerImpl.f(onExitState);
                Object obj = composerImpl.L();
                // The TaskContinuation is rebuilt when onEnterState, state, entry or onExitState
                // differ, or when the slot still holds o_2.b.
                if (invalid || obj == o_2.b) {
                    TaskContinuation taskContinuation = new TaskContinuation(state, entry, onEnterState, onExitState, null, 0);
                    composerImpl.j0(taskContinuation);
                    obj = taskContinuation;
                }
                j_2.g(state, entry, (Function2) obj, composerImpl);
                // Wraps the entry content so it runs under the entry's owners and the given
                // saveableStateHolder. DispatchLambda 12 carries the entry and the scope.
                NavBackStackEntryProviderKt.LocalOwnersProvider(entry, saveableStateHolder, f3.f_2.e(-2050060477, new DispatchLambda(12, entry, scope), composerImpl), composerImpl, ((changed >> 6) & 112) | ((changed >> 3) & 14) | 384);
            } else {
                composerImpl.Y(1291669770);
            }
            composerImpl.p(false);
        } else {
            composerImpl.R();
        }
        y1_2 recomposeScope = composerImpl.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ComposeLambda(scope, entry, state, saveableStateHolder, onEnter, onExit, changedFlags);
        }
    }

    /**
     * With bit 2 of defaultsMask set, as in mask 2 or 3, the passed arguments are replaced by
     * m0_2.a before use.
     */
    public static void addComposable(NavGraphBuilder navGraphBuilder, String route, List arguments, f3.e_2 content, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            arguments = m0_2.a;
        }
        m0_2 deepLinks = m0_2.a;
        // getNavigator throws IllegalStateException when no e_2 navigator is registered with the
        // graph's provider.
        final e_2 navigator = navGraphBuilder.getProvider().getNavigator(e_2.class);
        FloatingDestinationBuilder floatingDestinationBuilder = new FloatingDestinationBuilder(navigator, route, content);
        int size = arguments.size();
        for (int i = 0; i < size; i++) {
            NamedNavArgument namedNavArgument = (NamedNavArgument) arguments.get(i);
            floatingDestinationBuilder.argument(namedNavArgument.component1(), namedNavArgument.component2());
        }
        // the deep link list is always empty here
        if (deepLinks.size() > 0) {
            deepLinks.get(0);
            throw null;
        }
        navGraphBuilder.destination(floatingDestinationBuilder);
    }
}
