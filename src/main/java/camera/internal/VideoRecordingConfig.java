/*
 * Provides shared recording defaults, a 320x240 size and a BooleanOption set to false. Each
 * instance also looks up the repeating-stream constraint quirk when it is created.
 */
package camera.internal;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

import options.BooleanOption;

public final class VideoRecordingConfig {
    public static final Size defaultSize = new Size(320, 240);
    public static final BooleanOption defaultConfig = new BooleanOption(false);

    /**
     * Resolved once per instance from the shared ContentComponents.quirks, and null when that
     * collection holds no such quirk.
     */
    public final RepeatingStreamConstraintForVideoRecordingQuirk repeatingStreamQuirk =
            (RepeatingStreamConstraintForVideoRecordingQuirk) app.translation.ContentComponents.quirks.findInstanceOf(RepeatingStreamConstraintForVideoRecordingQuirk.class);

    public VideoRecordingConfig() {
    }
}
