/*
 * Abstract base that implements DrmSessionManager but adds no members.
 */
package app.drm;

public abstract class DrmSessionManagerBase implements DrmSessionManager {
}
