package app.folder

import android.util.LruCache
import app.folder5.EditionId
import app.folder5.Folder

/**
 * Keeps the folders produced for the latest (edition, locale) pair, the producer-cache kind of the
 * merged app.dispatch5.MultiDelegate: another pair evicts it, so calls (a,b), (a,b), (c,d), (a,b)
 * run the producer three times.
 */
class EditionFoldersCache internal constructor(private val producer: RelatedFoldersCollector) {
    private val cache = LruCache<Pair<EditionId, String>, List<Folder>>(1)

    suspend fun getOrProduceCached(editionId: EditionId, locale: String): List<Folder> {
        val key = Pair(editionId, locale)
        cache.get(key)?.let { return it }
        val produced = producer(editionId, locale)
        cache.put(key, produced)
        return produced
    }
}
