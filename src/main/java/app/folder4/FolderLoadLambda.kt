/*
 * Holds two coroutine bodies of RelatedFoldersViewModel. Id 0 collects observedFlow into a
 * RoutingCollector. Any other id passes three of its flows and AdError to j10.t_2.i, passes that
 * with LoadFoldersSuspend to j10.t_2.B, and collects the result into stateFlow.
 */
package app.folder4

import app.callbacks2.RoutingCollector

// Runs one of two coroutine bodies of RelatedFoldersViewModel, chosen by functionId.
class FolderLoadLambda(private val owner: RelatedFoldersViewModel, private val functionId: Int) {
    suspend fun invoke() {
        when (functionId) {
            0 -> {
                owner.observedFlow.collect(RoutingCollector(owner, 10))
            }

            else -> {
                j10.t_2.B(
                    j10.t_2.i(
                        owner.sourceFlow,
                        owner.observedFlow,
                        owner.optionsFlow,
                        AdError,
                    ),
                    LoadFoldersSuspend(owner),
                ).collect(owner.stateFlow)
            }
        }
    }
}
