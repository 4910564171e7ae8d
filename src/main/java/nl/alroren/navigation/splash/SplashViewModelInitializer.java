/*
 * No-argument function that returns SplashViewModel.resolveNavigator().
 */
package nl.alroren.navigation.splash;

import kotlin.jvm.functions.Function0;

public final class SplashViewModelInitializer implements Function0 {
    @Override
    public Object invoke() {
        return SplashViewModel.resolveNavigator();
    }
}
