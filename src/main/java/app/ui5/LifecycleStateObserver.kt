/*
 * Ties a recomposer and an optional pausable frame clock to a lifecycle. ON_CREATE launches
 * RecomposerLifecycleJob in scope, and ON_START opens the clock's latch and unpauses the
 * recomposer. ON_STOP pauses the recomposer, ON_DESTROY cancels it, and other events do nothing.
 * Within this observer, paused is read and written only under recomposer.stateLock, and the
 * latch's lists and flag only under latch.lock.
 */
package app.ui5

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snapshot.PausableFrameClock
import snapshot.RecomposeController

class LifecycleStateObserver(
    @JvmField val scope: CoroutineScope,
    @JvmField val frameClock: PausableFrameClock?,
    @JvmField val recomposer: RecomposeController,
    @JvmField val holder: Ref.ObjectRef<Any?>,
    @JvmField val view: View,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        var continuation: CancellableContinuation<Unit>? = null
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                scope.launch(block = RecomposerLifecycleJob(holder, recomposer, source, this, view, null))
            }
            Lifecycle.Event.ON_START -> {
                if (frameClock != null) {
                    val latch = frameClock.latch
                    synchronized(latch.lock) {
                        // The inner lock on the same monitor is reentrant, so it does not
                        // deadlock; if the latch is already open, nothing is resumed.
                        val started = synchronized(latch.lock) {
                            latch.isOpen
                        }
                        if (!started) {
                            // Open the latch: swap the waiter lists and resume everyone waiting
                            val toExecute = latch.awaiters
                            // After the swap, the old waiter list is resumed and then cleared, and
                            // it becomes the spare for the next opening; the former spare becomes
                            // the new awaiters list.
                            latch.awaiters = latch.spareList
                            latch.spareList = toExecute
                            latch.isOpen = true
                            val size = toExecute.size
                            for (i in 0 until size) {
                                (toExecute[i] as Continuation<Unit>).resume(Unit)
                            }
                            toExecute.clear()
                        }
                    }
                }
                synchronized(recomposer.stateLock) {
                    if (recomposer.paused) {
                        recomposer.paused = false
                        // A continuation is derived only if the recomposer was paused, and it is
                        // resumed after the lock is released, so stateLock is not held during the
                        // resume.
                        continuation = recomposer.deriveResumeContinuation()
                    }
                }
                continuation?.resume(Unit)
            }
            Lifecycle.Event.ON_STOP -> {
                synchronized(recomposer.stateLock) {
                    recomposer.paused = true
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                recomposer.cancel()
            }
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_ANY -> Unit
        }
    }
}
