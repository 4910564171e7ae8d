/*
 * Chooses by kind: kind 0 pairs the stored Context with a Bundle argument, and any other kind
 * pairs the stored Function1 with a TransitionScope argument. Either way it returns the helper's
 * result unchanged.
 */
package androidx.navigation.compose;

import android.content.Context;
import android.os.Bundle;

import animation.TransitionScope;

import kotlin.jvm.functions.Function1;

public final class j_2 implements Function1 {
    public final int kind;
    public final Object target;

    public j_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.b((Context) target, (Bundle) argument);
            default:
                return NavHostKt.z((Function1) target, (TransitionScope) argument);
        }
    }
}
