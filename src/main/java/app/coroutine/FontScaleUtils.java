/*
 * Returns the configuration's font weight adjustment, or 0 when there is no context, the device
 * runs below API 31, or the adjustment equals Integer.MAX_VALUE.
 */
package app.coroutine;

import android.content.Context;
import android.os.Build;

import app.animation.MultiTaskHandler;

public abstract class FontScaleUtils {
    public static final int resolveFontScale(Context context) {
        if (context == null || Build.VERSION.SDK_INT < 31) {
            return 0;
        }
        return MultiTaskHandler.getFontWeightAdjustment(context.getResources().getConfiguration()) == Integer.MAX_VALUE ? 0 : MultiTaskHandler.getFontWeightAdjustment(context.getResources().getConfiguration());
    }
}
