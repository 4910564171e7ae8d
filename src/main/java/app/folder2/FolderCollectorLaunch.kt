/*
 * Hands a FolderPollingLoop to g10.d0_2.A. It then collects values read by PagerPageReader through
 * an IndexedFolderCollector in mode 0, whose offset is index.
 */
package app.folder2

import app.folder.ImageSlideshow
import kotlinx.coroutines.CoroutineScope

// Starts the polling loop and keeps the pager position within its looped range.
class FolderCollectorLaunch(
    @JvmField val state: ImageSlideshow,
    @JvmField val shouldPoll: Boolean,
    @JvmField val repository: androidx.compose.foundation.pager.PagerState,
    @JvmField val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        g10.d0_2.A(scope, null, FolderPollingLoop(state, shouldPoll, repository), 3)
        val pager = androidx.compose.runtime.d_2.o(PagerPageReader(repository, 0))
        val collector = IndexedFolderCollector(repository, index, 0)
        // With index 5, a collected 0 calls v1.d0_2.u with 5 and a collected 6 calls it with 1;
        // other values are ignored.
        pager.collect(collector)
    }
}
