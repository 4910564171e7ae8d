/*
 * Holds a shared default ListLayoutResult built once at class load. It also holds a composable
 * helper that remembers a ProviderFactory and passes it to i3.l.c to obtain a CategoryState.
 */
package app.advertising.core;

import app.ui2.u6_2;

import kotlin.collections.m0_2;
import kotlin.jvm.functions.Function0;

import app.motion.q1_2;

import snapshot.i1_2;

public abstract class SdkDefaults {

    public static final ListLayoutResult defaultConfig = new ListLayoutResult(null, 0, false, 0.0f, new EmptyMapSource(0), 0.0f, false, g10.d0_2.c(kotlin.coroutines.g_2.a), u6_2.a(), k5.c_2.b(0, 0, 15), m0_2.a, 0, 0, 0, q1_2.Vertical, 0, 0);

    public static final CategoryState rememberSdkInstance(x2.p_2 composer) {
        i1_2 locals = x2.u_2.a;
        Object[] objArr = new Object[0];
        CategoryState.Companion.getClass();
        xh.o_2 multiDelegate = CategoryState.x;
        x2.s_2 composerImpl = (x2.s_2) composer;
        boolean changed = composerImpl.d(0) | composerImpl.d(0);
        Object obj = composerImpl.L();
        // create and remember a new factory when inputs changed or nothing was remembered yet
        if (changed || obj == x2.o_2.b) {
            ProviderFactory factory = new ProviderFactory(0);
            composerImpl.j0(factory);
            obj = factory;
        }
        // The factory has kind 0, so when i3.l.c invokes it the instance is a new CategoryState(0,
        // 0). The empty objArr and CategoryState.x are passed alongside it.
        return (CategoryState) i3.l.c(objArr, multiDelegate, (Function0) obj, composerImpl, 0);
    }
}
