/*
 * Presents a CameraCaptureResult as ImageInfo. It passes the listeners and timestamp through,
 * remaps the state, and always reports rotation 0.
 */
package camera.core;

import app.task.CameraCaptureResult;
import app.task.ListenerSet;

import capture.ImageInfo;

import support.StringConcat;

public final class CameraStateWrapper implements ImageInfo {
    public final CameraCaptureResult delegate;

    public CameraStateWrapper(CameraCaptureResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ListenerSet getListeners() {
        return this.delegate.getListeners();
    }

    @Override
    public final int getState() {
        // Maps the result's state onto the values reported here
        int i = StringConcat.toIndex(this.delegate.getState());
        // Index 1 maps to 2, index 2 to 3, index 3 to 1, and any other index to 0.
        if (i != 1) {
            if (i != 2) {
                return i != 3 ? 0 : 1;
            }
            return 3;
        }
        return 2;
    }

    @Override
    public final int getRotation() {
        return 0;
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.getTimestamp();
    }
}
