/*
 * Abstract checked exception type that declares no members of its own.
 */
package app.drm;

public abstract class DrmException extends Exception {
}
