/*
 * Casts its two arguments to SaverScope and NavHostController and returns the result of
 * NavHostControllerKt__NavHostController_androidKt.c.
 */
package androidx.navigation.compose;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function2;

public final class i_2 implements Function2 {
    @Override
    public final Object invoke(Object scope, Object controller) {
        return NavHostControllerKt__NavHostController_androidKt.c((saveable.SaverScope) scope, (NavHostController) controller);
    }
}
