/*
 * Fetches each offer's details by reference through the context OfferRepository, with up to
 * concurrency requests in flight, emitting in completion order rather than input order.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import nl.alroren.api.greenfield.content.OfferDataRaw

@OptIn(ExperimentalCoroutinesApi::class)
context(repository: OfferRepository)
internal fun detailedOfferStream(
    concurrency: Int,
    language: String,
    offers: List<OfferDataRaw>
) = offers
    .asFlow()
    .flatMapMerge(concurrency) { offer ->
        flow {
            val offerDetails = repository.getOfferDetailsWithReference(offer.reference, language)

            emit(offerDetails)
        }
    }
