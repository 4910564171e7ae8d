/*
 * Holds one shared instance, DEFAULT, which ScreenFlashFactory exposes as its Companion.
 */
package camera.core;

public final class CompanionHolder {
    public static final CompanionHolder DEFAULT = new CompanionHolder();
}
