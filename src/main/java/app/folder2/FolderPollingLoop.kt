/*
 * Converts transitionSeconds and intervalSeconds once, each through e10.f_2.f with
 * DurationUnit.SECONDS and then e10.d_2.e. It then passes every new target page to
 * SuspendCalls.call inside a FolderRefreshLambda carrying the i1.f2_2 spec.
 */
package app.folder2

import app.compose.SuspendCalls
import app.folder.ImageSlideshow
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope

// Moves the pager one page forward after every interval while polling is enabled.
class FolderPollingLoop(
    @JvmField val state: ImageSlideshow,
    @JvmField val shouldPoll: Boolean,
    @JvmField val repository: androidx.compose.foundation.pager.PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val transitionMs: Int = e10.d_2.e(e10.f_2.f(state.transitionSeconds, DurationUnit.SECONDS)).toInt()
        val refreshDelayMs: Long = e10.d_2.e(e10.f_2.f(state.intervalSeconds, DurationUnit.SECONDS))
        val animationSpec = i1.f2_2(transitionMs, 0, i1.z_2.c)

        // The spec is built before this check, but with shouldPoll false no g10.d0_2.m call or
        // page change happens.
        if (!shouldPoll) {
            return
        }

        g10.d0_2.m(refreshDelayMs)

        while (true) {
            // currentPage is read afresh on each pass, so page 4 targets 5 whatever the previous
            // target was.
            val nextPage = repository.currentPage + 1
            val refreshLambda = FolderRefreshLambda(repository, nextPage, animationSpec)
            SuspendCalls.call(refreshLambda)

            if (!shouldPoll) {
                return
            }

            g10.d0_2.m(refreshDelayMs)
        }
    }
}
