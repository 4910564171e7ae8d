/*
 * Fetches offers, products, their details and offer counts from a content API and a retailer view
 * API, and exposes them as suspend functions or cold flows. Most records pass through the
 * resolveImages overloads before they are returned, which put the configured API base plus
 * "/scaler" in front of each image path. toFlow wraps a single suspend call in a flow with a
 * 7-second timeout. toFlowResult adds loading and error states to that. Combined views join two
 * one-shot flows with combine, such as aisle counts with the aisle data from the retailer view.
 * Each flow is cold, so every collection sends its requests again.
 */
package nl.alroren.data.greenfield.repositories

import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.folder5.AisleData
import app.folder5.Slug
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.toList
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.api.greenfield.content.GreenFieldContentApi
import nl.alroren.api.greenfield.content.AisleOfferData
import nl.alroren.api.greenfield.content.ImageData
import nl.alroren.api.greenfield.content.OfferCountRaw
import nl.alroren.api.greenfield.content.OfferCountByAisleRequest
import nl.alroren.api.greenfield.content.OfferCountRequest
import nl.alroren.api.greenfield.content.OfferDataRaw
import nl.alroren.api.greenfield.content.OfferDetailsDataRaw
import nl.alroren.api.greenfield.content.OffersSearchRequest
import nl.alroren.api.greenfield.content.ProductDetailsDataRaw
import nl.alroren.api.greenfield.content.ProductRaw
import nl.alroren.api.greenfield.content.ProductSearchRequest
import nl.alroren.api.greenfield.view.GreenFieldViewApi
import nl.alroren.api.greenfield.view.RetailerViewRaw
import nl.alroren.greenfield.content.models.ApiLanguage

/**
 * Holds no mutable state; every method builds its result from fresh API calls, so instances can be
 * shared.
 */
class OfferRepository(
    private val config: GreenFieldApiConfig,
    internal val contentApi: GreenFieldContentApi,
    private val viewApi: GreenFieldViewApi,
) {

    /**
     * Reads config.baseUrls.value on every call rather than caching it, so the value current at
     * resolution time is used.
     */
    private fun getImageBaseUrl() = config.baseUrls.value.apiBase + "/scaler"
    /**
     * With apiBase "B" and url "p/1.jpg" this yields "B/scaler/p/1.jpg"; the path is appended as
     * is, with no check for a leading slash or an absolute URL.
     */
    private fun resolveImageUrl(url: String): String = "${getImageBaseUrl()}/$url"

    /**
     * Rewrites the offer's own resources and, through the ProductRaw overload, the resources of
     * each product nested in it.
     */
    private fun resolveImages(raw: OfferDetailsDataRaw): OfferDetailsDataRaw {
        return raw.copy(
            resources = raw.resources.map { resolveImages(it) },
            products = raw.products.map { resolveImages(it) }
        )
    }

    internal fun resolveImages(raw: ProductDetailsDataRaw): ProductDetailsDataRaw {
        return raw.copy(resources = raw.resources.map { resolveImages(it) })
    }

    /**
     * All six size variants are rewritten; every other field is kept by copy.
     */
    private fun resolveImages(image: ImageData): ImageData {
        return image.copy(
            smallest = resolveImageUrl(image.smallest),
            small = resolveImageUrl(image.small),
            normal = resolveImageUrl(image.normal),
            big = resolveImageUrl(image.big),
            bigger = resolveImageUrl(image.bigger),
            biggest = resolveImageUrl(image.biggest)
        )
    }

    /**
     * Null resources stay null, because the safe call skips the map.
     */
    private fun resolveImages(raw: ProductRaw): ProductRaw {
        return raw.copy(resources = raw.resources?.map { resolveImages(it) })
    }

    /**
     * Builds a new ImageData positionally, so it relies on the constructor taking the six sizes in
     * smallest-to-biggest order.
     */
    private fun resolveImages(raw: OfferDataRaw): OfferDataRaw {
        val image = raw.image
        return if (image != null) {
            raw.copy(
                image = ImageData(
                    resolveImageUrl(image.smallest),
                    resolveImageUrl(image.small),
                    resolveImageUrl(image.normal),
                    resolveImageUrl(image.big),
                    resolveImageUrl(image.bigger),
                    resolveImageUrl(image.biggest)
                )
            )
        } else {
            // Offers without an image are returned unchanged.
            raw
        }
    }

    /**
     * The default language is the NL_NL value; the retailer view is fetched only when the flow is
     * collected.
     */
    fun getAisleData(retailerSlug: String, language: String = ApiLanguage.NL_NL.value) =
        flow {
            emit(viewApi.getRetailer(language, retailerSlug))
        }.getAisleDataInlinedMap()


    fun getAisleSlugOrder(retailerSlug: String, language: String = ApiLanguage.NL_NL.value) =
        flow {
            emit(viewApi.getRetailer(language, retailerSlug))
        }.getAisleSlugOrder()

    /**
     * Pages through all offers of one aisle and week, emitting one list per non-empty page.
     */
    fun getAllOffersByAislePaged(
        retailerSlug: String,
        aisleSlug: String,
        weekNumber: Int,
        pageSize: Int = 64
    ): Flow<List<OfferDataRaw>> = flow {
        // A null cursor asks for the first page.
        var pageIndex: String? = null
        var hasMore = true

        // The reference of the last offer of a full page is the cursor for the next page
        while (hasMore) {
            val request = OffersSearchRequest(
                size = pageSize.toString(),
                after = pageIndex,
                retailerSlug = retailerSlug,
                aisleSlug = aisleSlug,
                weekNumber = weekNumber
            )

            val offers = searchOffers(request)
            if (offers.isNotEmpty()) {
                emit(offers)
                val lastReference = offers.last().reference
                // Paging stops on a short page or when the cursor would not move. With pageSize 64
                // and pages of 64, 64 and 10 offers, this makes three requests. With exactly 128
                // offers, a third request returns empty and ends the loop.
                hasMore = offers.size >= pageSize && pageIndex != lastReference
                pageIndex = lastReference
            } else {
                hasMore = false
            }
        }
    }

    /**
     * flatMapConcat handles each emitted search result in full before the next; searchOffersFlow
     * emits once, so there is a single batch.
     */
    fun getDetailedOfferStream(
        request: OffersSearchRequest,
        concurrency: Int = 4,
        language: String = ApiLanguage.NL_NL.value
    ) = searchOffersFlow(request)
        .flatMapConcat { detailedOfferStream(concurrency, language, it) }

    /**
     * Fetches details one at a time in search order; the details are returned as the API gives
     * them, without image resolution or reference overwrite.
     */
    suspend fun getDetailedOffers(
        request: OffersSearchRequest,
        language: String = ApiLanguage.NL_NL.value
    ): List<OfferDetailsDataRaw> {
        val offers = searchOffers(request)
        return offers.map { offer ->
            contentApi.getOfferDetails(language, offer.reference)
        }
    }

    /**
     * Starts one request per offer at once, with no limit. awaitAll keeps search order. Inside
     * coroutineScope, one failure cancels the remaining requests and fails the whole flow.
     */
    fun getDetailedOffersFlowParallel(
        request: OffersSearchRequest,
        language: String = ApiLanguage.NL_NL.value
    ): Flow<List<OfferDetailsDataRaw>> = flow {
        val offers = searchOffers(request)
        val detailedOffers = coroutineScope {
            offers.map { offer ->
                async {
                    contentApi.getOfferDetails(language, offer.reference)
                }
            }.awaitAll()
        }
        emit(detailedOffers)
    }

    /**
     * Goes through getOfferDetails, so each result has resolved images and the requested
     * reference, fetched one after another.
     */
    fun getDetailedOffersFlowSequential(
        request: OffersSearchRequest,
        language: String = ApiLanguage.NL_NL.value
    ): Flow<List<OfferDetailsDataRaw>> = flow {
        val offers = searchOffers(request)
        val detailedOffers = offers.map { offer ->
            getOfferDetails(offer.reference, language)
        }
        emit(detailedOffers)
    }

    /**
     * flatMapLatest would cancel an unfinished batch if the search flow emitted again; results
     * arrive in completion order, not search order.
     */
    fun getDetailedOffersFlowWithLimitedConcurrency(
        request: OffersSearchRequest,
        concurrency: Int = 4,
        language: String = ApiLanguage.NL_NL.value
    ): Flow<List<OfferDetailsDataRaw>> =
        searchOffersFlow(request).flatMapLatest(limitedConcurrencyFlatMap(concurrency, language))


    /**
     * Sequential. The search's reference is copied onto each detail record, so the record carries
     * the reference that was used to fetch it.
     */
    suspend fun getDetailedProducts(
        request: ProductSearchRequest,
        language: String = ApiLanguage.NL_NL.value
    ): List<ProductDetailsDataRaw> {
        return searchProducts(request).map { product ->
            resolveImages(
                contentApi.getProductDetails(
                    language,
                    product.reference,
                ).copy(
                    reference = product.reference
                )
            )
        }
    }

    /**
     * UUID.fromString rejects a malformed id with IllegalArgumentException, thrown only when the
     * flow is collected. toString yields the canonical lowercase form.
     */
    fun getDetailedProductsFlow(externalId: String) =
        toFlow {
            getDetailedProducts(
                ProductSearchRequest(
                    externalIds = listOf(UUID.fromString(externalId).toString())
                )
            )
        }

    /**
     * combine waits until both flows have emitted; each emits once, so the result is a single
     * merged map.
     */
    fun getOfferCountByAisleData(retailerSlug: String, weekNumber: Int?) =
        getOfferCountByRetailerFlow(retailerSlug, weekNumber)
            .combine(getAisleData(retailerSlug), offerCountByAisleDataTransform())


    /**
     * A null aisleSlug leaves the request unfiltered by aisle.
     */
    fun getOfferCountByAisleV2Flow(
        retailerSlug: String, weekNumber: Int?, aisleSlug: String? = null
    ) =
        flow {
            emit(
                contentApi.getOfferCountByAisleV2(
                    OfferCountByAisleRequest(
                        weekNumber = weekNumber,
                        retailerSlug = retailerSlug,
                        aisleSlug = aisleSlug
                    )
                )
            )
        }.getOfferCountByAisleV2InlinedMap()

    /**
     * Null slugs in the retailer's order are dropped before ordering.
     */
    fun getOfferCountByAisleV2FlowOrdered(
        retailerSlug: String, weekNumber: Int?
    ) =
        getOfferCountByAisleV2Flow(retailerSlug, weekNumber).combine(
            getAisleSlugOrder(retailerSlug),
            offerCountByAisleV2OrderedTransform()
        )


    fun getOfferCountByRetailerFlow(retailerSlug: String, weekNumber: Int?) =
        flow {
            emit(
                contentApi.getOfferCountByAisle(
                    OfferCountByAisleRequest(
                        weekNumber = weekNumber,
                        retailerSlug = retailerSlug
                    )
                )
            )
        }

    /**
     * Requests run one aisle after another; a failing aisle counts as 0 instead of failing the
     * sum, and an empty slug list emits 0 without any request.
     */
    fun getOfferCountFlow(
        retailerSlug: String? = null,
        aisleSlugs: List<String> = emptyList(),
        weekNumber: Int
    ) = flow {
        emit(
            aisleSlugs.map { aisleSlug ->
                runCatching {
                    contentApi.getOfferCount(
                        OfferCountRequest(
                            aisleSlug = aisleSlug,
                            retailerSlug = retailerSlug,
                            weekNumber = weekNumber
                        )
                    ).count
                }.getOrDefault(0)
            }.sum()
        )
    }

    /**
     * Chosen over the list overload when aisleSlug is a String or null; the request is built
     * positionally, so the argument order must match OfferCountRequest's constructor.
     */
    fun getOfferCountFlow(
        retailerSlug: String? = null,
        aisleSlug: String? = null,
        weekNumber: Int
    ) =
        flow {
            emit(
                contentApi.getOfferCount(
                    OfferCountRequest(retailerSlug, aisleSlug, weekNumber)
                )
            )
        }.getOfferCountInlinedMap()

    fun getOfferCountForAislesFlow(
        retailerSlug: String, aisleSlugs: List<String>, weekNumber: Int?
    ) = getOfferCountByRetailerFlow(retailerSlug, weekNumber)
        .getOfferCountForAislesInlinedMap(aisleSlugs)

    /**
     * The returned record's reference is replaced by the requested one, whatever the API sent
     * back.
     */
    suspend fun getOfferDetails(
        reference: String,
        language: String = ApiLanguage.NL_NL.value
    ): OfferDetailsDataRaw {
        return resolveImages(
            contentApi.getOfferDetails(
                language,
                reference,
            ).copy(
                reference = reference
            )
        )
    }

    /** The details of the offer that [id] names by its reference, as a flow of that one value. */
    fun getOfferDetails(id: app.folder5.OfferId): Flow<OfferDetailsDataRaw?> = toFlow { getOfferDetails(id.value) }

    /**
     * Distinguished from the next overload by the Boolean second parameter; the failure or timeout
     * arrives as a FlowResult value instead of an exception.
     */
    fun getOfferDetailsFlow(
        reference: String,
        emitLoadingState: Boolean = true,
        language: String = ApiLanguage.NL_NL.value
    ) =
        toFlowResult(emitLoadingState) {
            getOfferDetails(reference, language)
        }

    /**
     * A failure or the 7-second timeout is thrown to the collector.
     */
    fun getOfferDetailsFlow(
        reference: String,
        language: String = ApiLanguage.NL_NL.value
    ) =
        toFlow {
            getOfferDetails(reference, language)
        }

    /**
     * Repeats the reference copy that getOfferDetails already does, so the result is the same
     * record.
     */
    internal suspend fun getOfferDetailsWithReference(
        reference: String,
        language: String = ApiLanguage.NL_NL.value
    ): OfferDetailsDataRaw {
        return getOfferDetails(reference, language).copy(reference = reference)
    }

    /**
     * Same steps as getOfferDetails, but for products.
     */
    suspend fun getProductDetails(
        reference: String,
        language: String = ApiLanguage.NL_NL.value
    ): ProductDetailsDataRaw =
        resolveImages(
            contentApi.getProductDetails(
                language,
                reference,
            ).copy(
                reference = reference
            )
        )

    fun getProductDetailsFlow(
        reference: String,
        language: String = ApiLanguage.NL_NL.value
    ) =
        toFlow {
            getProductDetails(reference, language)
        }

    fun getProductDetailsFlowResult(
        reference: String,
        emitLoadingState: Boolean = true,
        language: String = ApiLanguage.NL_NL.value
    ) =
        toFlowResult(emitLoadingState) {
            getProductDetails(reference, language)
        }

    /**
     * Images are resolved on every search hit before it is returned.
     */
    suspend fun searchOffers(request: OffersSearchRequest): List<OfferDataRaw> =
        contentApi.searchOffers(request).map { resolveImages(it) }

    /**
     * Same call as searchOffers, but made when the flow is collected and emitted as one list.
     */
    fun searchOffersFlow(request: OffersSearchRequest) = flow {
        emit(contentApi.searchOffers(request).map { resolveImages(it) })
    }


    /**
     * Searches by external id with one request at a time and passes this repository on to the
     * final stage.
     */
    fun searchProductDetailsFlow(externalId: String) =
        searchProductDetailsFlow(ProductSearchRequest.fromExternalId(externalId), 1)
            .searchProductDetailsInlinedMap(this)

    fun searchProductDetailsFlow(
        request: ProductSearchRequest,
        concurrency: Int = 4,
        language: String = ApiLanguage.NL_NL.value
    ) = searchProductsFlow(request)
        .flatMapLatest(searchProductDetailsFlatMap(concurrency, language))

    suspend fun searchProducts(request: ProductSearchRequest) = contentApi.searchProduct(request)

    /**
     * A null id gives a flow of one empty list without any request, but a malformed id throws as
     * soon as this function is called.
     */
    fun searchProductsFlow(externalId: String?) =
        externalId?.let {
            searchProductsFlow(
                ProductSearchRequest(
                    externalIds = listOf(UUID.fromString(externalId).toString())
                )
            )
        } ?: flowOf(emptyList<OfferDataRaw>())


    fun searchProductsFlow(request: ProductSearchRequest) =
        toFlow {
            searchProducts(request).map { resolveImages(it) }
        }

    /**
     * The timeout covers the whole flow. If f takes longer than 7000 ms, the collector receives a
     * TimeoutCancellationException.
     */
    fun <T> toFlow(
        f: suspend () -> T
    ) = flow {
        emit(f())
    }.timeout(7000.milliseconds)

    /**
     * Order matters: onStart runs under the timeout, and catch is last, so body failures and
     * timeouts both become one Error emission. Exceptions thrown by the downstream collector are
     * not caught.
     */
    fun <T> toFlowResult(emitLoadingState: Boolean = true, f: suspend () -> T) =
        flow(toFlowResultBody(f))
            .onStart(toFlowResultLoading(emitLoadingState))
            .timeout(7000.milliseconds)
            .catch(toFlowResultState())

    /**
     * Collects the whole upstream before emitting a single list, so it emits nothing until the
     * upstream completes.
     */
    private fun <T> Flow<T>.toListFlow(): Flow<List<T>> = flow {
        emit(this@toListFlow.toList())
    }

    // The named stages of the flows above.

    /** Aisles of the retailer view keyed by slug; an aisle without a title is named "-". */
    private fun Flow<RetailerViewRaw>.getAisleDataInlinedMap(): Flow<Map<String, AisleData>> = map { view ->
        view.content?.blocks.orEmpty().mapNotNull { block ->
            block.query?.aisleSlug?.let { AisleData(Slug(it), block.title ?: "-", emptyList(), null) }
        }.associateBy { it.id.toString() }
    }

    /**
     * Aisle slugs in the retailer view's order; nulls may appear and are filtered by the ordered
     * transform.
     */
    private fun Flow<RetailerViewRaw>.getAisleSlugOrder(): Flow<List<String?>> = AisleSlugOrderFlow(this)

    /**
     * Adapts mergeOfferCountByAisle to the lambda shape that combine expects: counts first, aisles
     * second.
     */
    private fun offerCountByAisleDataTransform(): suspend (Map<String, Int>, Map<String, AisleData>) -> Map<String, AisleData> =
        { counts, aisles -> mergeOfferCountByAisle(counts, aisles) }

    private fun Flow<Map<String, AisleOfferData>>.getOfferCountByAisleV2InlinedMap(): Flow<List<AisleData>> = AisleDataFlow(this)

    private fun offerCountByAisleV2OrderedTransform(): suspend (List<AisleData>, List<String?>) -> List<AisleData> =
        { aisles, slugs -> orderAisleDataByIds(aisles, slugs.filterNotNull()) }

    private fun Flow<OfferCountRaw>.getOfferCountInlinedMap(): Flow<Int> = OfferCountMapFlow(this)

    /**
     * The list of slugs is fixed when the flow is built, not when it is collected.
     */
    private fun Flow<Map<String, Int>>.getOfferCountForAislesInlinedMap(aisleSlugs: List<String>): Flow<Int> =
        OfferAislesCountMapFlow(this, aisleSlugs)

    /**
     * The repository is passed explicitly because this extension's receiver is the flow, not the
     * repository.
     */
    private fun Flow<List<ProductDetailsDataRaw>>.searchProductDetailsInlinedMap(repository: OfferRepository): Flow<ProductDetailsDataRaw?> =
        ProductDetailsMapFlow(this, repository)

    /** Details of every product found, at most [concurrency] requests at once, in completion order. */
    private fun searchProductDetailsFlatMap(concurrency: Int, language: String): suspend (List<OfferDataRaw>) -> Flow<List<ProductDetailsDataRaw>> =
        { products ->
            products.asFlow().map { product -> flow { emit(contentApi.getProductDetails(language, product.reference)) } }
                .flattenMerge(concurrency).toListFlow()
        }

    /** Details of every offer found, at most [concurrency] requests at once, in completion order. */
    private fun limitedConcurrencyFlatMap(concurrency: Int, language: String): suspend (List<OfferDataRaw>) -> Flow<List<OfferDetailsDataRaw>> =
        { offers ->
            offers.asFlow().map { offer -> flow { emit(contentApi.getOfferDetails(language, offer.reference)) } }
                .flattenMerge(concurrency).toListFlow()
        }

    private fun <T> toFlowResultBody(f: suspend () -> T): suspend FlowCollector<FlowResult<T>>.() -> Unit = { emitResult { f() } }

    /**
     * Loading is emitted before the body runs, and only when the flag is set.
     */
    private fun <T> toFlowResultLoading(emitLoadingState: Boolean): suspend FlowCollector<FlowResult<T>>.() -> Unit =
        { if (emitLoadingState) emit(FlowResult.Loading) }

    /**
     * Turns every upstream throwable into an Error value, after which the flow completes normally.
     */
    private fun <T> toFlowResultState(): suspend FlowCollector<FlowResult<T>>.(Throwable) -> Unit = { emit(FlowResult.Error(it)) }
}
