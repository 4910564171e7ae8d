/*
 * Exposes one LambdaHolder, LocalProvider, built once from LambdaFactory(25) when the class is
 * initialized.
 */
package ui.theme;

import app.ui4.LambdaFactory;
import snapshot.LambdaHolder;

public abstract class LocalProvidersKt {

    public static final LambdaHolder LocalProvider = new LambdaHolder(new LambdaFactory(25));
}
