/*
 * Fetches the details of each raw offer from the repository's content API in the given language,
 * with several requests in flight at once. The merged results pass through the repository's
 * toListFlow before reaching the collector.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import nl.alroren.api.greenfield.content.OfferDataRaw

internal class DetailedOffersFlatMapLatest(
    private val repository: OfferRepository,
    private val concurrency: Int,
    private val language: String,
) {
    // Loads the details of every offer, with at most [concurrency] requests running at once.
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: List<OfferDataRaw>) {
        val input = value.asFlow()
        val mapped = input.map {
            // Each offer is wrapped in a cold flow, so its request only starts when flattenMerge
            // collects that flow.
            flow {
                emit(repository.contentApi.getOfferDetails(language, it.reference))
            }
        }
        // Results come out in the order the requests finish, not in the order of the input list.
        val flattened = mapped.flattenMerge(concurrency)
        collector.emitAll(
            repository.toListFlow(flattened),
        )
    }
}
