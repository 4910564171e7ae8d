/*
 * Ties an image controller, held only weakly, to an application context's component callbacks and
 * a cleanup hook, and detaches both exactly once.
 */
package app.runtime;

import android.content.Context;

import image.ImageController;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public final class CachedContextHolder {
    @NotNull
    private static final AnalyticsEvent Companion = new AnalyticsEvent();
    public Context appContext;
    public final LandingConfig cleanup;
    public final ContextCallbacks callbacks;
    public boolean released;
    public final WeakReference viewModelRef;

    public CachedContextHolder(ImageController imageController) {
        this.viewModelRef = new WeakReference(imageController);
        this.cleanup = new LandingConfig(this, imageController);
        this.callbacks = new ContextCallbacks(this, 0);
    }

    public final synchronized void release() {
        // Release is synchronized and idempotent: once the flag is set, later calls return
        // immediately, so unregistering happens at most once.
        if (this.released) {
            return;
        }
        this.released = true;
        Context applicationContext = this.appContext;
        // When no context was ever set, only the weak reference is cleared.
        if (applicationContext != null) {
            this.cleanup.unregister(applicationContext);
            applicationContext.unregisterComponentCallbacks(this.callbacks);
        }
        this.viewModelRef.clear();
    }
}
