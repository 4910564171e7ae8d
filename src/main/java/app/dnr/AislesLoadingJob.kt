/*
 * Skips the first value of the current week state. Each later value runs OfferFlowCoroutine
 * through transformLatest, which cancels the previous run. Errors go to AislesErrorHandler and
 * results go to AislesCollector.
 */
package app.dnr

import app.category.OfferFlowCoroutine
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.transformLatest

 class AislesLoadingJob( val viewModel: app.dnr.DnrOverviewViewModel)  {

    suspend fun run() =
        viewModel.currentWeekState.drop(1)
            .transformLatest(OfferFlowCoroutine(viewModel))
            .catch(AislesErrorHandler(viewModel))
            .collect(AislesCollector(viewModel))
}
