/*
 * Builds two holders when the class is initialized: LocalDefault from LambdaFactory(23) and the
 * static local DefaultState from LambdaFactory(24).
 */
package ui.theme;

import app.ui4.LambdaFactory;
import snapshot.ComposeUpdater;
import snapshot.LambdaHolder;
import snapshot.StaticProvider;

public abstract class LocalDefaultsKt {

    public static final StaticProvider DefaultState;

    public static final LambdaHolder LocalDefault;

    static {
        LocalDefault = new LambdaHolder(new LambdaFactory(23));
        DefaultState = ComposeUpdater.staticLocalOf(new LambdaFactory(24));
    }
}
