/*
 * Guards a possibly null ScreenFlash behind a lock. clear routes to completePendingClear, which
 * clears the inner flash only when pendingClear is set and otherwise logs a warning. The flag is
 * reset either way, and awaitLock lets a caller wait for a clear in progress to finish.
 */
package camera.core;

import app.util2.Logger2;

import capture.ScreenFlash;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps a screen flash so that a pending clear is completed on it.
 */
public final class ScreenFlashWrapper implements ScreenFlash {

    @NotNull
    public static final ScreenFlashWrapperCompanion Companion = new ScreenFlashWrapperCompanion();

    public final ScreenFlash screenFlash;
    public final Object lock;

    /**
     * Within this class the flag is only read and reset while holding lock, so the check and the
     * reset happen as one step.
     */
    public boolean pendingClear;

    public ScreenFlashWrapper(ScreenFlash screenFlash) {
        this.screenFlash = screenFlash;
        this.lock = new Object();
    }

    public final void completePendingClear() {
        synchronized(this.lock) {
            if (this.pendingClear) {
                ScreenFlash screenFlashObj = this.screenFlash;
                if (screenFlashObj != null) {
                    screenFlashObj.clear();
                } else {
                    Logger2.error("ScreenFlashWrapper", "completePendingScreenFlashClear: screenFlash is null!");
                }
            } else {
                Logger2.warn("ScreenFlashWrapper", "completePendingScreenFlashClear: none pending!");
            }
            // The reset also happens when the inner flash is null, so a second call in a row only
            // logs the none-pending warning.
            this.pendingClear = false;
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void awaitLock() {
        synchronized(this.lock) { // Waits until the lock is released
            Unit lockUnit = Unit.INSTANCE;
        }
    }

    @Override
    public final void clear() {
        this.completePendingClear();
    }
}
