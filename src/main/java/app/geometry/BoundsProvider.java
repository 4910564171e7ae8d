/*
 * Contract that yields an activity's bounds as a Rect, and exposes a shared helper as its
 * companion.
 */
package app.geometry;

import android.app.Activity;
import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

public interface BoundsProvider {
    @NotNull
    public static final WindowMetricsHelper Companion = WindowMetricsHelper.instance;

    Rect activityBounds(Activity activity);
}
