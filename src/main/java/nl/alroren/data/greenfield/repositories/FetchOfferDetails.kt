/*
 * Requests every offer's details in parallel via contentApi and returns them in input order;
 * inside coroutineScope, one failed request cancels the others and rethrows.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import nl.alroren.api.greenfield.content.OfferDataRaw
import nl.alroren.api.greenfield.content.OfferDetailsDataRaw

context(repository: OfferRepository)
internal suspend fun fetchOfferDetails(language: String, offers: List<OfferDataRaw>): List<OfferDetailsDataRaw> {
    return coroutineScope {
        offers.map { offer ->
            async {
                repository.contentApi.getOfferDetails(language, offer.reference)
            }
        }.awaitAll()
    }
}
