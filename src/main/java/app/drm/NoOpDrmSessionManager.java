/*
 * Session manager for content without DRM. A format whose r field is null gets no session and
 * crypto type 0. A format with r set gets crypto type 1 and a session object carrying an
 * ErrorCodeException with code 6001 and a SessionException cause, so protected content yields an
 * error instead of a session.
 */
package app.drm;

import android.os.Looper;

/** A {@link DrmSessionManager} implementation that should be used to play non-DRM protected
 * content. */
public final class NoOpDrmSessionManager implements DrmSessionManager {

    @Override
    public final rl.f_2 acquireSession(EventDispatcher eventDispatcher, androidx.media3.common.b_2 format) {
        if (format.r == null) {
            return null;
        }
        return new rl.f_2(new ErrorCodeException(6001, new SessionException()), 14);
    }

    @Override
    public final int getCryptoType(androidx.media3.common.b_2 format) {
        return format.r != null
                ? 1
                : 0;
    }

    @Override
    public final void prepare(Looper playbackLooper, s8.j_2 playerId) {}
}
