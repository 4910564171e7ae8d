/*
 * Fetches product details in the given language for each URL and emits everything that the
 * repository's toListFlow produces from the merged results into this collector.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import nl.alroren.api.greenfield.content.ProductDetailsDataRaw

internal suspend fun FlowCollector<ProductDetailsDataRaw?>.searchProductDetailsLatest(
  urls: List<String>,
  offerRepository: OfferRepository,
  language: String,
  concurrency: Int,
) {
  // One request flow per entry, merged with at most `concurrency` running at once.
  emitAll(offerRepository.toListFlow<List<ProductDetailsDataRaw>,
      ProductDetailsDataRaw?>(urls.asFlow().map { url ->
    flow {
      // Each inner flow makes one getProductDetails call when it is collected. Merged results
      // arrive in completion order, not URL order. A concurrency of 1 keeps list order, and
      // flattenMerge rejects zero or less.
      emit(offerRepository.contentApi.getProductDetails(language, url))
    }
  }.flattenMerge(concurrency)))
}
