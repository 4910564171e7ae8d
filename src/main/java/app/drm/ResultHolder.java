package app.drm;

/**
 * Utility class to hold the reference to a result object.
 */
public final class ResultHolder {
    /** The result object being held. */
    public Object value;
}
