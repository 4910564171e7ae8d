/*
 * Runs one of two NavHost helpers when invoked with no arguments: kind 0 casts the stored target
 * to Context, any other kind casts it to ValueState.
 */
package androidx.navigation.compose;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import runtime.ValueState;

public final class h_2 implements Function0 {
    public final int kind;
    public final Object target;

    public h_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.a((Context) target);
            default:
                return NavHostKt.D((ValueState) target);
        }
    }
}
