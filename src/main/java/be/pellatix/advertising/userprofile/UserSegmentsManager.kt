/*
 * Serves user segments from a shared cache and refreshes that cache from a list of other segment
 * providers. segments() always answers from the cache. When the cache is expired, it also starts a
 * coroutine on the io dispatcher. That coroutine asks each provider in list order, merges their
 * sets per key and stores the result.
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UserSegmentsManager(
        private val segmentCache: SegmentCache = SegmentCache(),
        private val logger: Logger = Logger,
        private val dispatchers: Dispatchers = Dispatchers,
        private val scope: CoroutineScope = MainScope()
        ) : be.pellatix.advertising.userprofile.base.UserSegmentsManager {

    /**
     * Read only by the background refresh, so it must be assigned before then; an empty list
     * stores an empty map.
     */
    var userSegmentsManagers: List<be.pellatix.advertising.userprofile.base.UserSegmentsManager> = emptyList()

    private fun mergeSegmentsInto(
            newSegments: Map<String, Set<String>>,
            result: MutableMap<String, MutableSet<String>>
    ) {
        // Merges by union per key: with result {"a":{"1"}} and new {"a":{"2"},"b":{"3"}}, result
        // becomes {"a":{"1","2"},"b":{"3"}}. A key's first set is copied, so later merges leave
        // the provider's set untouched.
        newSegments.forEach {
            if (!result.containsKey(it.key)) {
                result[it.key] = it.value.toMutableSet()
            } else {
                result[it.key]!!.addAll(it.value)
            }
        }
    }

    override fun resetCache() {
        segmentCache.reset()
    }

    override fun segments(): Map<String, Set<String>> {
        if (segmentCache.isExpired()) {
            // Refresh in the background; the current call still returns the cached segments
            scope.launch(dispatchers.io) {
                try {
                    val results = mutableMapOf<String, MutableSet<String>>()
                    userSegmentsManagers.forEach {
                        logger.d("Received results for ${it.javaClass.name}")
                        mergeSegmentsInto(it.segments(), results)
                    }
                    segmentCache.put(results)
                    logger.d("Received all results")
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the scope still stops the coroutine instead of
                    // being logged as a failed refresh.
                    throw e
                } catch (e: Exception) {
                    // On any other failure put is never reached, so the cache keeps its old
                    // contents.
                    logger.d("Segments refresh failed: ${e.javaClass.name}")
                }
            }
        }

        logger.d("returning cached segments")
        return segmentCache.getCachedSegments()
    }
}
