package nl.alroren.navigation.splash;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * No-argument thunk over one captured source.
 */
public final class SplashThunk implements Function0 {
    public final int variant;
    /**
     * A Function1 for variants 0 to 3, or a SplashState.Splash for any other variant. The cast in
     * invoke must match.
     */
    public final Object source;

    @Override
    public Object invoke() {
        // Variants 0 to 3 call the source through OnboardingViewsKt helpers. Any other value
        // computes progress from a splash.
        switch (variant) {
            case 0: return OnboardingViewsKt.invokeWithTrue((Function1) source);
            case 1: return OnboardingViewsKt.invokeWithTrueSecond((Function1) source);
            case 2: return OnboardingViewsKt.invokeWithFalse((Function1) source);
            case 3: return OnboardingViewsKt.invokeWithNull((Function1) source);
            default: return SplashViewKt.progressOf((SplashState.Splash) source);
        }
    }

    public SplashThunk(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }
}
