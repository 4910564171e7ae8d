/*
 * Resolves two boolean quirk flags, either from values passed in directly or from a quirk
 * collection. When a collection is used, the int argument selects which quirk classes are checked.
 * With 1, the code looks for a capture-intent preview quirk whose a() is true, plus a
 * video-snapshot capture failure quirk. Any other value checks the given collection for the
 * auto-flash capture failure quirk, and a shared static collection for the auto-flash AE crash
 * quirk.
 */
package camera.internal;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import metadata.TypedBucket;

/**
 * Caches the quirk information.
 */
public final class QuirkFlags {
    public final boolean previewQuirkSupported;
    public final boolean videoSnapshotQuirkPresent;

    /**
     * Sets both flags as given, without consulting any quirks.
     */
    public QuirkFlags(boolean srv, boolean vsp) {
        this.previewQuirkSupported = srv;
        this.videoSnapshotQuirkPresent = vsp;
    }

    public QuirkFlags(TypedBucket quirks, int only) {
        switch (only) {
            case 1: {
                boolean enablePreviewQuirk = false;
                // The loop stops at the first preview quirk whose a() returns true; if there is no
                // such quirk, the flag stays false.
                for (CaptureIntentPreviewQuirk quirk :
                        quirks.filterInstancesOf(CaptureIntentPreviewQuirk.class)) {
                    if (quirk.a()) {
                        enablePreviewQuirk = true;
                        break;
                    }
                }
                previewQuirkSupported = enablePreviewQuirk;
                videoSnapshotQuirkPresent = quirks.containsInstanceOf(
                        ImageCaptureFailedForVideoSnapshotQuirk.class);
                return;
            }
            default:
                previewQuirkSupported = quirks.containsInstanceOf(ImageCaptureFailWithAutoFlashQuirk.class);
                // This lookup reads the static ContentComponents.quirks rather than the quirks
                // argument, so its result does not depend on the collection passed in.
                videoSnapshotQuirkPresent =
                        app.translation.ContentComponents.quirks.findInstanceOf(
                                CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class)
                                != null;
                return;
        }
    }
}
