/*
 * A singleton no-argument function that builds a new Color3 holding Color3.Black on each call.
 * ColorStateKt uses it as its default value.
 */
package ui.theme;

import app.color.Color3;
import kotlin.jvm.functions.Function0;

public final class DefaultColorSupplier implements Function0 {

    public static final DefaultColorSupplier INSTANCE = new DefaultColorSupplier();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Color3.Companion.getClass();
        return new Color3(Color3.Black);
    }
}
