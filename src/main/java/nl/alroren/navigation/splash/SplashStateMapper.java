/*
 * Single-argument function that picks one of seven calls by variant.
 */
package nl.alroren.navigation.splash;

import app.config2.PreferencesEditor;

import kotlin.jvm.functions.Function1;

public final class SplashStateMapper implements Function1 {
    public final int variant;

    @Override
    public Object invoke(Object arg) {
        // Variants 0 and 6 (the default) take a PreferencesEditor and variant 4 takes a
        // SplashState.Splash. Variants 1 to 3 and 5 take a Boolean, and a mismatched argument
        // fails at the cast.
        switch (variant) {
            case 0: return SplashViewModel$migrateData$3.markMigrationDone((PreferencesEditor) arg);
            case 1: return ComposableSingletons$OnboardingViewsKt.ignoreNotificationToggle((Boolean) arg);
            case 2: return ComposableSingletons$SplashViewKt.ignoreTrackingToggle((Boolean) arg);
            case 3: return ComposableSingletons$SplashViewKt.ignoreNotificationConsentToggle((Boolean) arg);
            case 4: return ComposableSingletons$SplashViewKt.ignoreSplashClick((SplashState.Splash) arg);
            case 5: return ComposableSingletons$SplashViewKt.ignoreAccountToggle((Boolean) arg);
            default: return SplashViewModel.markMigrationAttempted((PreferencesEditor) arg);
        }
    }

    public SplashStateMapper(int variant) {
        this.variant = variant;
    }
}
