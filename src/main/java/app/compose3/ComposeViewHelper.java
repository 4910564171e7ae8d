/*
 * Composable helpers that host content in a separate window, emit a single layout node, and build
 * reflective proxies. setContentWithWrapper reads the current View, density and layout direction
 * from composition locals and remembers a UUID and a window object keyed on view and density. It
 * attaches the content to the window's layout, then registers a dispose effect and an update
 * effect that follow the wrapper, modifier and layout direction. ProvideLocalContent emits one
 * node with a remembered measure policy and sets its properties before running the content. Both
 * register a restart lambda carrying their original arguments, so the runtime can call them again
 * on its own.
 */
package app.compose3;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import f3.e_2;

import hq.q_2;

import i3.l;

import app.ui3.b1_2;
import app.ui3.c2_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.UUID;

import density.d_2;
import density.t_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.layout.lookahead.h_2;
import app.layout.lookahead.i_2;

import app.ui5.x1_2;

import o5.r_2;
import o5.s_2;

import snapshot.e1_2;
import snapshot.e3_2;
import snapshot.i1_2;
import snapshot.j_2;
import snapshot.o_2;
import snapshot.p_2;
import snapshot.u1_2;
import snapshot.u_2;
import snapshot.y1_2;
import snapshot.z0_2;

public abstract class ComposeViewHelper {

    /**
     * Hosts {@code content} in a separate window created for the current view and keeps that
     * window's parameters in sync on recomposition.
     */
    public static final void setContentWithWrapper(Function0 wrapper,
                                                   s_2 modifier, e_2 content,
                                                   p_2 composer, int $changed, int $default) {
        x2.s_2 composer2 = (x2.s_2) composer;
        composer2.a0(826668973);

        // The changed mask keeps per-parameter state in bit groups: bits 0x0e for wrapper (4 when
        // the composer reports a change, 2 otherwise) and bits 0x70 for modifier (32 or 16).
        int localChanged = $changed | (composer2.h(wrapper) ? 4 : 2);
        int modifierDefault = $default & 2;
        int dirty;
        s_2 modifier2;
        // Bit 2 of $default means no modifier was passed, so the modifier is marked 0x30 and a
        // fresh s_2 replaces it once the body runs.
        if (modifierDefault != 0) {
            dirty = localChanged | 0x30;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            dirty = localChanged | (composer2.f(modifier) ? 32 : 16);
        }

        // Example: wrapper unchanged (2) plus modifier unchanged (16) plus 0x80 from the caller
        // gives 146, so the body may be skipped and R() is called instead.
        if (composer2.O(dirty & 1, (dirty & 0x93) != 146)) {
            if (modifierDefault != 0) {
                modifier2 = new s_2();
            }
            i1_2 marker = u_2.a;
            View view = (View) composer2.j(AndroidCompositionLocals_androidKt.f);
            d_2 density = (d_2) composer2.j(x1_2.h);
            t_2 layoutDirection = (t_2) composer2.j(x1_2.n);
            androidx.compose.runtime.a_2 parentCompositionContext = j_2.u(composer2);
            e1_2 currentContent = androidx.compose.runtime.d_2.n(content, composer2);
            Object[] keys = new Object[0];
            // The remember pattern: L reads the next slot, and only the empty sentinel causes the
            // factory to be stored with j0, so later compositions reuse it.
            Object remembered = composer2.L();
            p_2.Companion.getClass();
            z0_2 empty = o_2.b;
            if (remembered == empty) {
                remembered = o5.d_2.b;
                composer2.j0(remembered);
            }
            UUID uuid = (UUID) l.e(keys, (Function0) remembered, composer2);

            // The window is rebuilt only when the view or density changes or on first composition;
            // a layout-direction change reaches the existing window through the update effect.
            boolean ctxChanged = composer2.f(view) | composer2.f(density);
            Object rememberedWindow = composer2.L();
            if (ctxChanged || rememberedWindow == empty) {
                o5.t_2 newWindow = new o5.t_2(wrapper, modifier2, view, layoutDirection, density, uuid);
                q_2 contentLambda = new q_2(currentContent, 1);
                e_2 composable = new e_2(346960332, contentLambda, true);
                r_2 layout = newWindow.g;
                // The layout gets the parent composition context before its content and the n flag
                // are set and c() is called.
                layout.setParentCompositionContext(parentCompositionContext);
                ((e3_2) layout.j).setValue(composable);
                layout.n = true;
                layout.c();
                composer2.j0(newWindow);
                rememberedWindow = newWindow;
            }
            o5.t_2 window = (o5.t_2) rememberedWindow;

            boolean windowChanged = composer2.h(window);
            // The dispose effect o5.a_2 is recreated only when the window instance changes, and
            // j_2.e keys it on that window.
            Object disposeEffect = composer2.L();
            if (windowChanged || disposeEffect == empty) {
                disposeEffect = new o5.a_2(window, 0);
                composer2.j0(disposeEffect);
            }
            j_2.e(window, (Function1) disposeEffect, composer2);

            // The update effect is rebuilt when the window, wrapper (bits 0x0e equal 4), modifier
            // (bits 0x70 equal 32) or layout direction ordinal changes.
            boolean flag = composer2.h(window) | (dirty & 0xe) == 4 | (dirty & 0x70) == 32
                    | composer2.d(layoutDirection.ordinal());
            Object updateEffect = composer2.L();
            if (flag || updateEffect == empty) {
                updateEffect = new o5.b_2(0, window, wrapper, modifier2, layoutDirection);
                composer2.j0(updateEffect);
            }
            j_2.i((Function0) updateEffect, composer2);
        } else {
            composer2.R();
        }

        // A non-null restart scope gets a c2_2 holding the original arguments and $default, so
        // this function can be re-invoked by itself.
        y1_2 endRestartGroup = composer2.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new c2_2(wrapper, modifier2, content, $changed, $default);
        }
    }


    /**
     * Emits a single layout node for {@code content} using a shared measure policy.
     */
    public static final void ProvideLocalContent(l3.t_2 modifier, Function2 content, p_2 composer, int $changed) {
        x2.s_2 $composer = (x2.s_2) composer;
        $composer.a0(1090521195);

        int changed$iv2;
        // The composer is asked only when the caller left a parameter's bits at zero; otherwise
        // the caller's state is kept.
        if (($changed & 6) == 0) {
            changed$iv2 = ($composer.f(modifier) ? 4 : 2) | $changed;
        } else {
            changed$iv2 = $changed;
        }
        if (($changed & 0x30) == 0) {
            changed$iv2 |= $composer.h(content) ? 32 : 16;
        }

        // Example: modifier unchanged (2) plus content unchanged (16) gives 18, which allows the
        // skip.
        if ($composer.O(changed$iv2 & 1, (changed$iv2 & 0x13) != 18)) {
            i1_2 marker = u_2.a;
            Object object2 = $composer.L();
            p_2.Companion.getClass();
            if (object2 == o_2.b) {
                object2 = o5.e_2.a;
                $composer.j0(object2);
            }
            b1_2 measurePolicy = (b1_2) object2;
            int compositeKeyHash = Long.hashCode($composer.T);

            u1_2 localMap = $composer.l();
            l3.t_2 materialized = l3.a_2.c(modifier, $composer);
            l4.j_2.Companion.getClass();
            h_2 factory = i_2.b;
            int contentChanged = (changed$iv2 << 3 & 0x70 | (changed$iv2 >> 3 & 0xe | 0x180)) << 6 & 0x380 | 6;
            $composer.c0();
            // S set means the node is being inserted, so the factory creates it; otherwise m0
            // reuses the existing node.
            if ($composer.S) {
                $composer.k(factory);
            } else {
                $composer.m0();
            }
            // The node's measure policy, locals map, composite key hash and materialized modifier
            // are written before the content runs.
            j_2.v(measurePolicy, i_2.f, $composer);
            j_2.v(localMap, i_2.e, $composer);
            j_2.q($composer, compositeKeyHash, i_2.g);
            j_2.t($composer, i_2.h);
            j_2.v(materialized, i_2.d, $composer);
            i8.d_2.u(contentChanged >> 6 & 0xe, content, $composer, true);
        } else {
            $composer.R();
        }
        y1_2 endRestartGroup = $composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new n7.q_2(modifier, content, $changed);
        }
    }

    /**
     * A null handler yields null; otherwise the proxy uses this class's loader and implements only
     * type, so type must be an interface.
     */
    public static Object createProxy(Class type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        Object instance = Proxy.newProxyInstance(
                ComposeViewHelper.class.getClassLoader(),
                new Class[]{type},
                handler
        );
        return type.cast(instance);
    }

}
