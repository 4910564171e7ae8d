/*
 * The factory contract for creating a LocalListener from a mode, a camera config, input and output
 * lists, context keys, a range and an enabled flag.
 */
package camera.core;

import android.util.Range;

import java.util.ArrayList;

import app.task.CameraConfig;
import app.task.ContextKeys;

import org.jetbrains.annotations.NotNull;

public interface ScreenFlashFactory {
    @NotNull
    public static final CompanionHolder Companion = CompanionHolder.DEFAULT;

    LocalListener createFlash(int mode, CameraConfig config, ArrayList inputs, ArrayList outputs, ContextKeys keys, Range range, boolean enabled);
}
