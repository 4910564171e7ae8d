/*
 * Component callbacks whose behavior depends on a mode fixed at construction. The type of the
 * target depends on that mode. In mode 0 the callbacks watch a CachedContextHolder: if its weakly
 * held image controller is gone they release the holder, and otherwise they trim the controller's
 * memory cache by severity. Mode 1 posts a task to an executor holder at a single trim level.
 */
package app.runtime;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import memory.ByteBudget;

import app.color.ColorSource;

import app.util.RunnableTask;

import concurrent.ExecutorHolder;

import image.ImageConfig;
import image.ImageController;

import cache.EntryStore;
import cache.MemoryCache;

public final class ContextCallbacks implements ComponentCallbacks2 {
    public final int mode;
    public final Object target;

    /**
     * The target must match the mode, which is CachedContextHolder for 0, ExecutorHolder for 1 and
     * ColorSource otherwise, or the casts below throw ClassCastException.
     */
    public ContextCallbacks(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration newConfig) {
        switch (this.mode) {
            case 0:
                CachedContextHolder cachedContextHolder = (CachedContextHolder) this.target;
                // Locking on the holder serializes this check with trim handling and with release,
                // which also synchronizes on the holder.
                synchronized (cachedContextHolder) {
                    ImageController imageController = (ImageController) cachedContextHolder.viewModelRef.get();
                    if (imageController == null) {
                        cachedContextHolder.release();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        switch (this.mode) {
            case 0:
                // Low memory is handled as trim level 80, which takes the strongest branch and
                // empties the cache.
                onTrimMemory(80);
                return;
            default:
                return;
        }
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int level) {
        switch (this.mode) {
            case 0:
                CachedContextHolder cachedContextHolder = (CachedContextHolder) this.target;
                synchronized (cachedContextHolder) {
                    ImageController imageController = (ImageController) cachedContextHolder.viewModelRef.get();
                    // Levels are tested from the highest down. At 40 and above the cache is
                    // cleared. From 20 to 39 the config's context goes to the cleanup hook. From
                    // 10 to 19 the cache is halved, and below 10 nothing happens.
                    if (imageController == null) {
                        cachedContextHolder.release();
                    } else if (level >= 40) {
                        MemoryCache memoryCache = imageController.getMemoryCache();
                        if (memoryCache != null) {
                            synchronized (memoryCache.lock) {
                                ((ByteBudget) memoryCache.primary.budget).trimToSize(-1L);
                                // After the budget is trimmed to -1, the entry store's count and
                                // map are reset under the same lock.
                                EntryStore entryStore = memoryCache.entryStore;
                                entryStore.count = 0;
                                entryStore.entries.clear();
                            }
                        }
                    } else if (level >= 20) {
                        ImageConfig imageConfig = imageController.config;
                        LandingConfig landingConfig = cachedContextHolder.cleanup;
                        landingConfig.onConfigUpdated(imageConfig.context);
                    } else if (level >= 10) {
                        MemoryCache memoryCache = imageController.getMemoryCache();
                        if (memoryCache != null) {
                            long currentSize;
                            synchronized (memoryCache.lock) {
                                currentSize = ((ByteBudget) memoryCache.primary.budget).getSize();
                            }
                            // Halves the size read above, so 10,000 bytes trims to 5,000; integer
                            // division rounds down, so 1 byte trims to 0.
                            long targetSize = currentSize / 2;
                            synchronized (memoryCache.lock) {
                                ((ByteBudget) memoryCache.primary.budget).trimToSize(targetSize);
                            }
                        }
                    }
                }
                return;
            case 1:
                // Only a level of exactly 20 schedules the task.
                if (level == 20) {
                    ((ExecutorHolder) this.target).executor.execute(new RunnableTask(this, 8));
                }
                return;
            default:
                if (level >= 40) {
                    ((ColorSource) this.target).getClass();
                }
                return;
        }
    }

    private final void onConfigurationReloaded(Configuration configuration) {
    }

    private final void onConfigurationUpdated(Configuration configuration) {
    }

    private final void onRecycle() {
    }

    private final void onReset() {
    }
}
