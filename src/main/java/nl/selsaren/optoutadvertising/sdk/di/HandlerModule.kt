package nl.selsaren.optoutadvertising.sdk.di

import android.os.Handler
import android.os.Looper

/**
 * Provides a thread handler for the sdk.
 */
internal object HandlerModule {
    /**
     * Async messages posted here are not held back by main-looper synchronization barriers.
     */
    val mainThreadHandler: Handler = Handler.createAsync(Looper.getMainLooper())
}
