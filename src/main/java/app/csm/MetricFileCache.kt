/*
 * Holds one impression's metric in an AtomicFile, with a soft-referenced in-memory copy, and
 * serializes all access through `lock`. `getMetric` serves the cached copy or reads the file,
 * falling back to a blank metric carrying `impressionId`. `enqueue` deletes the file and offers
 * the metric to the sending queue, saving it back if the offer fails or throws.
 */
package app.csm

import norrelia.StreamSerializer
import android.util.AtomicFile
import com.criteo.publisher.csm.Metric
import app.core2.TaskHandler
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.lang.ref.SoftReference

class MetricFileCache(
    val impressionId: String,
    val file: AtomicFile,
    val serializer: StreamSerializer,
) {
    val lock = Any()

    @Volatile
    var cache: SoftReference<Metric?> = SoftReference(null)

    @Throws(IOException::class)
    fun enqueue(handler: TaskHandler) = synchronized(lock) {
        val metric = getMetric()
        synchronized(lock) {
            this.cache = SoftReference(null)
            file.delete()
        }
        var offered = false
        try {
            offered = (handler.payload as MetricSendingQueue).queue.offer(metric)
        } finally {
            if (!offered) {
                // Restoring the file whenever the offer fails or throws keeps the metric from
                // being lost.
                saveMetric(metric)
            }
        }
    }

    @Throws(IOException::class)
    fun getMetric(): Metric = synchronized(lock) {
        cache.get() ?: readFromFile().also { cache = SoftReference(it) }
    }

    @Throws(IOException::class)
    fun readFromFile(): Metric {
        if (!file.baseFile.exists()) {
            // No file yet: returns a default metric carrying only the impression id and false
            // flags.
            return Metric(null, null, false, false, null, impressionId, null, null, null, false)
        }

        file.openRead().use { inputStream ->
            BufferedInputStream(inputStream).use { bufferedInputStream ->
                return serializer.readFromStream(bufferedInputStream, Metric::class.java) as Metric
            }
        }
    }

    @Throws(IOException::class)
    fun saveMetric(metric: Metric) {
        synchronized(lock) {
            // Clearing the cache first means a failed write leaves no stale copy, so the next read
            // falls back to the unchanged file.
            this.cache = SoftReference(null)
            writeToFile(metric)
            this.cache = SoftReference(metric)
        }
    }


    @Throws(IOException::class)
    fun writeToFile(metric: Metric) {
        file.startWrite().use { outputStream ->
            BufferedOutputStream(outputStream).use { bufferedOutputStream ->
                try {
                    serializer.writeToStream(bufferedOutputStream, metric)
                    file.finishWrite(outputStream)
                } catch (e: IOException) {
                    // AtomicFile discards the partial write and keeps the previous contents.
                    file.failWrite(outputStream)
                    throw e
                }
            }
        }
    }

}
