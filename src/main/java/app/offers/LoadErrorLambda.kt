/*
 * Emits a single LoadState.Error for the failure, and its retry action reloads the category
 * folders view model.
 */
package app.offers

import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.navigation.loading.LoadState

internal class LoadErrorLambda(
    private val viewModel: CategoryFoldersViewModel,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emit(LoadState.Error(error) { viewModel.reload() })
    }
}
