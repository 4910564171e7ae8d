/*
 * Routes two arguments to one of nine functions, chosen by a variant set at construction. Variants
 * 0 to 6 treat the first argument as a composer and the second as an Integer flag. Variant 7 takes
 * an Integer and a Boolean, and the default branch compares two SplashState values.
 */
package nl.alroren.navigation.splash;

import kotlin.jvm.functions.Function2;

import snapshot.p_2;

public final class ComposableSingletonsDispatch implements Function2 {
    public final int variant;

    @Override
    public Object invoke(Object first, Object second) {
        // Any variant outside 0 to 7 reaches the SplashState comparison, so arguments of other
        // types fail there with a cast error.
        switch (variant) {
            case 0:
                return ComposableSingletons$OnboardingViewsKt.notificationOnboardingContent(
                        (p_2) first, (Integer) second);
            case 1:
                return ComposableSingletons$SplashViewKt.splashContent(
                        (p_2) first, (Integer) second);
            case 2:
                return ComposableSingletons$SplashViewKt.accountOnboardingContent(
                        (p_2) first, (Integer) second);
            case 3:
                return ComposableSingletons$SplashViewKt.trackingConsentContent(
                        (p_2) first, (Integer) second);
            case 4:
                return ComposableSingletons$SplashViewKt.notificationConsentContent(
                        (p_2) first, (Integer) second);
            case 5:
                return ComposableSingletons$SplashViewKt.emptySplashContent(
                        (p_2) first, (Integer) second);
            case 6:
                return ComposableSingletons$SplashViewKt.migrationViewContent(
                        (p_2) first, (Integer) second);
            case 7:
                // Unlike the other cases, the arguments here are an Integer and a Boolean, not a
                // composer.
                return ComposableSingletons$SplashViewKt.ignoreTipToggle(
                        (Integer) first, (Boolean) second);
            default:
                return SplashViewModel.isSameStateType(
                        (SplashState) first, (SplashState) second);
        }
    }

    public ComposableSingletonsDispatch(int variant) {
        this.variant = variant;
    }
}
