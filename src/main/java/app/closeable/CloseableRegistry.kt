/*
 * Collects AutoCloseables in insertion order under a lock, and once isClosed is set it closes new
 * ones at once instead of storing them. closeSafely releases through closeResource and rethrows
 * any failure as a RuntimeException.
 */
package app.closeable

class CloseableRegistry {

    val lock = AnalyticsParamKeys()

    val keyedCloseables: LinkedHashMap<String, AutoCloseable> = LinkedHashMap()

    /**
     * A set, so adding the same instance twice stores it once.
     */
    val closeables: LinkedHashSet<AutoCloseable> = LinkedHashSet()
    @Volatile
    var isClosed = false

    fun addCloseable(closeable: AutoCloseable) {
        if (isClosed) {
            closeSafely(closeable)
        } else {
            synchronized(lock) { closeables.add(closeable) }
        }
    }

    companion object {
        @JvmStatic
        fun closeSafely(closeable: AutoCloseable?) = if (closeable != null) {
                try {
                    closeResource(closeable)
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            } else
                Unit
    }
}
