/*
 * Emits one offer count for the retailer and week. It sums one request per listed aisle, or sends
 * a single request with no aisle slug when the list is empty.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.api.greenfield.content.OfferCountRaw
import nl.alroren.api.greenfield.content.OfferCountRequest

internal suspend fun FlowCollector<Int>.collectOfferCounts(
  aisles: List<String>,
  offerRepository: OfferRepository,
  retailerSlug: String,
  weekNumber: Int,
) {
  if (aisles.isNotEmpty()) {
    // Sum the offer counts of every aisle, one request per aisle.
    var total: Int = 0
    for (aisleSlug in aisles) {
      // Requests run one after another, so a failing request ends the loop and nothing is emitted.
      val response: OfferCountRaw = offerRepository.contentApi.getOfferCount(OfferCountRequest(
          retailerSlug, aisleSlug, weekNumber))
      // Aisle counts 3 and 5 give a total of 8.
      total = total + response.count
    }
    emit(total)
  } else {
    emit(offerRepository.contentApi.getOfferCount(OfferCountRequest(retailerSlug, null,
        weekNumber)).count)
  }
}
