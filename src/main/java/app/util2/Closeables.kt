/*
 * Closes a resource without letting a close failure hide an earlier error, and converts a g10.h0_2
 * into a p5.k_2. When thrown is non-null, closing goes through GeneralUtils.closeResource, and any
 * error it raises is passed with thrown to sx.Throwables.addSuppressed instead of escaping. When
 * thrown is null, the resource is closed directly and its exceptions propagate to the caller.
 */
package app.util2

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import app.closeable.GeneralUtils
import app.location2.DeferredResolver
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object Closeables {
    fun closeQuietly(closeable: AutoCloseable?, thrown: Throwable?) {
        // A null resource does nothing, whatever thrown holds.
        if (closeable == null) return
        if (thrown != null) {
            try {
                GeneralUtils.closeResource(closeable)
            } catch (e2: Throwable) {
                sx.Throwables.addSuppressed(thrown, e2)
            }
        } else if (closeable is AutoCloseable) {
            closeable.close()
        } else if (closeable is ExecutorService) {
            val forkJoinPool = closeable as ExecutorService
            if (forkJoinPool == ForkJoinPool.commonPool()) return
            if (forkJoinPool.isTerminated) {
                return
            }
            forkJoinPool.shutdown()
            var terminated = false
            var interrupted = false
            while (!terminated) {
                try {
                    terminated = forkJoinPool.awaitTermination(1, TimeUnit.DAYS)
                } catch (e: InterruptedException) {
                    if (!interrupted) {
                        forkJoinPool.shutdownNow()
                        interrupted = true
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt()
                return
            }
            return
        } else if (closeable is TypedArray) {
            closeable.recycle()
        } else if (closeable is MediaMetadataRetriever) {
            closeable.release()
        } else if (closeable is MediaDrm) {
            closeable.release()
        } else {
            throw IllegalArgumentException()
        }
    }

    fun g10.h0_2<*>.asListenableFuture(): p5.k_2 {
        // Wraps the receiver in a DeferredResolver with argument 24, and FileWatcher.getFuture
        // produces the returned value from it.
        return FileWatcher.getFuture(DeferredResolver(this, 24))
    }
}
