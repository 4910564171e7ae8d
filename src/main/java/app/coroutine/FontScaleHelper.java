/*
 * Singleton that reads the font weight adjustment from a context's current resource configuration;
 * unlike FontScaleUtils it does not map Integer.MAX_VALUE to 0.
 */
package app.coroutine;

import android.content.Context;

import app.animation.MultiTaskHandler;

import org.jetbrains.annotations.NotNull;

public final class FontScaleHelper {
    public static final FontScaleHelper INSTANCE = new FontScaleHelper();

    public final int getFontScale(@NotNull Context context) {
        return MultiTaskHandler.getFontWeightAdjustment(context.getResources().getConfiguration());
    }
}
