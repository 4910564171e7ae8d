/*
 * Single-argument function whose meaning depends on variant. Variant 0 sets a preference flag
 * named by key on the given editor, and any other variant passes a Boolean to key as a callback.
 */
package nl.alroren.navigation.splash;

import app.config2.PreferencesEditor;

import kotlin.jvm.functions.Function1;

public final class OnboardingFlagSetter implements Function1 {
    public final int variant;
    /**
     * Holds a String for variant 0 and a Function1 for any other variant.
     */
    public final Object key;

    @Override
    public Object invoke(Object arg) {
        switch (variant) {
            case 0: return SplashViewModel$setOnboardingFlag$1.setFlagTrue((String) key, (PreferencesEditor) arg);
            default: return ((Function1) key).invoke((Boolean) arg);
        }
    }

    public OnboardingFlagSetter(Object key, int variant) {
        this.variant = variant;
        this.key = key;
    }
}
