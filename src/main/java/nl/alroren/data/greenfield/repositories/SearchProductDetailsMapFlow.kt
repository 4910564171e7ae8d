package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import nl.alroren.api.greenfield.content.OfferDataRaw
import nl.alroren.api.greenfield.content.ProductDetailsDataRaw

/**
 * Flow that maps each offer of [upstream] to a flow that loads the product details,
 * with resolved images, through the [repository].
 *
 * @property upstream, the flow containing all the search results.
 * @property repository, repository containing the content api that will provide the additional
 * data for each product.
 * @property language, the language code passed as a parameter to the api.
 */
internal class SearchProductDetailsMapFlow(
    private val upstream: Flow<OfferDataRaw>,
    private val repository: OfferRepository,
    private val language: String,
) : Flow<Flow<ProductDetailsDataRaw>> {
    override suspend fun collect(collector: FlowCollector<Flow<ProductDetailsDataRaw>>) {
        upstream.collect {
            // Each offer produces a cold inner flow, so nothing is fetched here. The request runs
            // only when, and each time, that inner flow is collected.
            collector.emit(
                flow {
                    val rawData = repository.contentApi.getProductDetails(
                        language,
                        it.reference
                    )
                    // Only the output of resolveImages is emitted, never the raw details.
                    val imagesComplete = repository.resolveImages(rawData)
                    emit(imagesComplete)
                }
            )
        }
    }
}
