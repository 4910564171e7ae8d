package app.folder2

// Animates the pager to the given page with the given animation.
class FolderRefreshLambda(
    @JvmField val repository: androidx.compose.foundation.pager.PagerState,
    @JvmField val position: Int,
    @JvmField val animationSpec: i1.f2_2
) : suspend () -> Unit {

    override suspend fun invoke() {
        // nextPage can run one past the last real page; IndexedFolderCollector then jumps back.
        v1.d0_2.g(repository, position, animationSpec, 2)
    }
}
