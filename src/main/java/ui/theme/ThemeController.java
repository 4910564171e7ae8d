/*
 * Owns a ButtonsKt store built from the initial mode, two density-based lambdas, an animation spec
 * and a change callback. applyTheme animates that store toward a requested mode, starting from the
 * store's last recorded velocity. Each method returns either the suspension marker, so the caller
 * suspends, or Unit.
 */
package ui.theme;

import app.animation.AnimationSpec;
import app.ui2.ThemeAnimation;
import app.ui4.LambdaDispatcher;
import coroutineimpl.ContinuationImpl;
import density.Density;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lambda.DensityLambda;
import org.jetbrains.annotations.NotNull;
import snapshot.SnapshotMutableFloatState;

public final class ThemeController {

    @NotNull
    public static final AdvertisingInfoRetryContinuation Companion = new AdvertisingInfoRetryContinuation();

    public final ButtonsKt store;

    public ThemeController(ThemeMode initialState, Density density, Function1<Object, Unit> notifyThemeDidChange, AnimationSpec computeNextState) {
        // The constructor arguments are reordered for ButtonsKt: the callback moves last, and
        // density is captured by both LambdaDispatcher(…, 13) and DensityLambda(…, 27).
        this.store = new ButtonsKt(initialState, new LambdaDispatcher(density, 13), new DensityLambda(density, 27), computeNextState, notifyThemeDidChange);
    }

    public static Object applyTheme(ThemeController themeController, ThemeMode themeMode, ContinuationImpl continuation) {
        // Animate with the velocity the store last recorded
        float velocity = ((SnapshotMutableFloatState) themeController.store.lastVelocity).getValue();
        Object result = ThemeAnimation.animateTo(themeController.store, themeMode, velocity, continuation);
        // The suspension marker passes through unchanged. Any other result from animateTo is
        // replaced by Unit, so its value never reaches the caller.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
    }

    /**
     * A shortcut for animating to ThemeMode.Hidden. applyTheme already returns only the marker or
     * Unit, so this check passes its result on unchanged.
     */
    public final Object applyHiddenTheme(ContinuationImpl continuation) {
        Object applyTheme = applyTheme(this, ThemeMode.Hidden, continuation);
        return applyTheme == CoroutineSingletons.COROUTINE_SUSPENDED ? applyTheme : Unit.a;
    }
}
