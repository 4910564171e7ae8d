package app.folder2

import androidx.compose.foundation.pager.PagerState

/**
 * Reads the page a pager has settled on, for a snapshot flow of it (FolderCollectorLaunch follows a
 * slideshow's page with it). The settled page changes once a move has ended, so the jump from an end
 * page back into the looped range does not cut the move short. [kind] 0 is the only kind its
 * callers use.
 */
class PagerPageReader(
    private val state: PagerState,
    @Suppress("unused") private val kind: Int,
) : () -> Int {
    override fun invoke(): Int = state.settledPage
}
