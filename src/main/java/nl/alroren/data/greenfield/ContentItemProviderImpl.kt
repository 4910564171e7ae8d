/*
 * Turns a view block into content items. A formatted-text block becomes a single TextItem. An
 * offer-list block triggers an offer search on the IO dispatcher, then loads each found
 * reference's full offer and converts it to the domain type. The work runs inside
 * exceptionLogger.runLoggedWithDefault with an empty list as the default.
 */
package nl.alroren.data.greenfield

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ExceptionLogger
import nl.alroren.greenfield.content.client.OffersClient
import nl.alroren.greenfield.content.client.SearchOffersClient
import nl.alroren.greenfield.content.models.ApiLanguage
import nl.alroren.greenfield.view.models.BlockFormattedText
import nl.alroren.greenfield.view.models.BlockOfferList
import nl.alroren.greenfield.view.models.ViewBlock
import nl.alroren.greenfield.content.models.OfferSearchParameters

class ContentItemProviderImpl(
    private val language: ApiLanguage,
    private val imageBaseUrl: String,
    private val exceptionLogger: ExceptionLogger,
    private val refClient: OffersClient,
    private val searchClient: SearchOffersClient
): ContentItemProvider {
    override suspend fun load(source: ViewBlock, startRef: String?, count: Int, weekNumber: Int?): List<ContentItem> {
        return when (source) {
            is BlockOfferList -> loadOffers(source, startRef, count, weekNumber)
            is BlockFormattedText -> listOf(TextItem(source.content))
        }
    }

    private suspend fun loadOffers(source: BlockOfferList, startRef: String?, count: Int, weekNumber: Int?): List<ContentItem> =
        exceptionLogger.runLoggedWithDefault("Exception while fetching offer data", emptyList()) {
            withContext(Dispatchers.IO) {
                val response = searchClient.offerSearch(OfferSearchParameters(
                    count.asSearchSize,
                    startRef,
                    source.query.retailerSlug,
                    source.query.brandSlug,
                    null,
                    weekNumber ?: 1,
                    source.query.aisleSlug
                ))

                // A failed status is only logged; execution still goes on to read response.data.
                if (!response.statusCode.successful) {
                    y80.a_2.a.l("API call failed with status code ${response.statusCode}")
                }

                // References whose offer does not load are skipped, so the result can be shorter
                // than the search hits.
                val offerList = response.data!!.mapNotNull {
                    refClient.loadOffer(language, it.reference)
                        ?.toDomain(it.reference, imageBaseUrl, ImageResolution.SIZE_120x120)
                }

                // The title is added only on a block's first page, so later pages' offers group
                // under the heading already loaded; blocks with no offers add no heading.
                val title = if (startRef == null && offerList.isNotEmpty()) {
                    listOf(TextItem(source.title))
                } else {
                    emptyList()
                }

                title + offerList
            }
        }
}
