/*
 * Contract for getting a DRM session and a crypto type for each media format; release and acquire
 * default to doing nothing, and defaultInstance is the no-op implementation.
 */
package app.drm;

import android.os.Looper;

/**
 * Manages a DRM session.
 */

public interface DrmSessionManager {

    rl.f_2 acquireSession(EventDispatcher eventDispatcher, androidx.media3.common.b_2 format);

    int getCryptoType(androidx.media3.common.b_2 format);

    NoOpDrmSessionManager defaultInstance = new NoOpDrmSessionManager();

    default void release() {}

    default void acquire() {}

    void prepare(Looper playbackLooper, s8.j_2 playerId);
}
