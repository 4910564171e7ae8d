/*
 * No-argument thunk that passes a stored callback and splash to one of two SplashViewKt calls.
 */
package nl.alroren.navigation.splash;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SplashViewThunk implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final SplashState.Splash splash;

    @Override
    public Object invoke() {
        // Variant 0 calls invokeWithSplash. Any other variant calls invokeOpenBannerLink with the
        // same callback and splash.
        switch (variant) {
            case 0: return SplashViewKt.invokeWithSplash((Function1) callback, (SplashState.Splash) splash);
            default: return SplashViewKt.invokeOpenBannerLink((Function1) callback, (SplashState.Splash) splash);
        }
    }

    public SplashViewThunk(Function1 callback, SplashState.Splash splash, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.splash = splash;
    }
}
