package app.drm;

/**
 * Cause reported by {@link NoOpDrmSessionManager} for formats that carry DRM data.
 */
public final class SessionException extends Exception {

}
