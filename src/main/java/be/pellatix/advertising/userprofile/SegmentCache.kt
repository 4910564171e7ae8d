/*
 * Holds the last segment map in memory together with the time it was stored, and treats it as
 * stale after 15 minutes. Every method locks on the instance.
 */
package be.pellatix.advertising.userprofile

import java.util.Calendar

class SegmentCache {
    private var cachedSegments: Map<String, Set<String>> = emptyMap()
    private var timeInCache: Long = 0

    /**
     * If the map was stored at time t, it counts as expired once now exceeds t + 900000 ms. After
     * reset() the stored time is 0, so it counts as expired at once.
     */
    @Synchronized
    fun isExpired(): Boolean = Calendar.getInstance().timeInMillis > timeInCache + CACHE_EXPIRATION

    @Synchronized
    fun getCachedSegments() = cachedSegments

    @Synchronized
    fun put(segments: Map<String, Set<String>>) {
        cachedSegments = segments
        timeInCache = Calendar.getInstance().timeInMillis
    }

    @Synchronized
    fun reset() {
        cachedSegments = emptyMap()
        timeInCache = 0
    }

    companion object {
        private const val CACHE_EXPIRATION = (15 * 60 * 1_000).toLong()
    }
}
