package app.jobs

import app.aisles.OffersViewModel
import kotlinx.coroutines.flow.FlowCollector

/** The offers tab's first load, started when its view model is made: the categories, then the aisles of the first. */
class BackgroundJobContinuation(private val viewModel: OffersViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = viewModel.loadCategories()
}
