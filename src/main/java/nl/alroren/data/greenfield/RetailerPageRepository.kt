/*
 * Loads retailer pages, offer bundles, offer counts, product details and retailer summaries from
 * the GreenField content and view APIs, using one OkHttp client, one Jackson mapper and the Dutch
 * API language for every request. Retailer pages come from the view API through callViewApi, which
 * filters the page blocks by aisle and hands them to a pager backed by a content item provider.
 * The suspend entry points move the blocking client calls onto Dispatchers.IO.
 * getRetailerPageFlowCached keeps one StateFlow per retailer and aisle combination in a map until
 * clearCache empties it. Most calls run inside exceptionLogger.logTrace or logWith, and a
 * non-successful status code is usually only logged as a warning before the response data is read.
 */
package nl.alroren.data.greenfield

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.kotlinModule
import app.build.BuildType
import errors.ExceptionLogger
import app.featureflags.FeatureFlagResolver
import app.featureflags.FeatureKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import logging.Logger
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.greenfield.content.client.OffersClient
import nl.alroren.greenfield.content.client.OffersCountClient
import nl.alroren.greenfield.content.client.ProductsClient
import nl.alroren.greenfield.content.client.RetailersClient
import nl.alroren.greenfield.content.client.SearchOffersClient
import nl.alroren.greenfield.content.client.SearchProductsClient
import nl.alroren.greenfield.content.client.SearchRetailersClient
import nl.alroren.greenfield.content.models.ApiLanguage
import nl.alroren.greenfield.content.models.ProductSearchParameters
import nl.alroren.greenfield.content.models.RetailerSearchParameters
import nl.alroren.greenfield.content.models.SearchSize
import nl.alroren.greenfield.view.client.V1RetailerClient
import nl.alroren.greenfield.view.models.BlockOfferList
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.folder5.RetailerId
import java.net.URL
import java.util.UUID

class RetailerPageRepository(
    private val config: GreenFieldApiConfig,
    private val exceptionLogger: ExceptionLogger,
    private val featureFlagManager: FeatureFlagResolver
) {
    /**
     * Passed as the language argument to every content and view call that takes one; the product
     * and retailer search parameters carry no language.
     */
    private val language = ApiLanguage.NL_NL
    /**
     * The level is chosen once, when the repository is constructed, from the build type reported
     * by the feature flag resolver.
     */
    private val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().also {
        // In debug builds, BODY logs the full request and response bodies of every call through
        // this client.
        it.level = if (featureFlagManager.buildInfo.buildType == BuildType.Debug) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Every API client built in this class shares this client, so every request goes through the
     * logging interceptor.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().apply {
        addInterceptor(interceptor)
    }.build()

    /**
     * Unknown JSON properties are ignored, so extra fields in API responses do not make
     * deserialization fail.
     */
    private val objectMapper =
        ObjectMapper()
            .registerModules(kotlinModule())
            .findAndRegisterModules()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /**
     * These two clients are built once at construction and keep the content base URL read at that
     * moment, whereas the per-call clients below read config.baseUrls each time.
     */
    private var refClient: OffersClient = OffersClient(objectMapper, getContentBaseUrl(), client)
    private var searchClient = SearchOffersClient(objectMapper, getContentBaseUrl(), client)

    /**
     * Keyed by buildCacheKey; entries stay until clearCache, and nothing here removes a single
     * entry.
     */
    private val retailerPageFlowCache = mutableMapOf<String, StateFlow<RetailerContent?>>()

    /**
     * The retailer value is followed directly by the slugs joined with ", ", so a value "abc" with
     * slugs [fruit, meat] gives "abcfruit, meat", and no slugs give "abc".
     */
    private fun buildCacheKey(retailerId: RetailerId, aislslugs: List<String>): String =
        "${retailerId.value}${aislslugs.joinToString()}"

    /**
     * Builds a new view client for each call. A failed status is only logged, and when the body is
     * absent, response.data!! throws inside the logTrace block.
     */
    private fun callViewApi(
        retailerId: RetailerId,
        aisleSlugs: List<String> = emptyList()
    ): RetailerContent? {
        return exceptionLogger.logTrace("Exception while fetching retailer data for $retailerId") {
            val viewClient = V1RetailerClient(objectMapper, getViewBaseUrl(), client)
            val response = viewClient.getRetailerView(language.value, retailerId.value)

            if (!response.statusCode.successful) {
                Logger.warn("API call failed for retailer $retailerId with status code ${response.statusCode}")
            }
            // The provider gets the shared refClient and searchClient, so the pager resolves
            // offers with the base URL those clients captured at construction.
            val contentItemProvider = ContentItemProviderImpl(
                language,
                getImageBaseUrl(),
                exceptionLogger,
                refClient,
                searchClient
            )

            // Without requested aisles all blocks are kept, otherwise only offer lists of those aisles
            val blocks = response.data!!.content.blocks.filter {
                // For aisleSlugs [fruit], a BlockOfferList whose query.aisleSlug is "fruit" is
                // kept; any other block type casts to null, which is not in the list, so it is
                // dropped.
                if (aisleSlugs.isEmpty()) return@filter true
                (it as? BlockOfferList)?.query?.aisleSlug in aisleSlugs
            }
            val pager = ContentItemPagerImpl(blocks, contentItemProvider)
            // The pager holds the filtered blocks, while RetailerContent also receives the
            // unfiltered response data.
            RetailerContent(response.data, pager)
        }
    }

    /**
     * Content calls use apiBase + "/api/content" and images use apiBase + "/scaler"; the view API
     * has its own base URL.
     */
    private fun getContentBaseUrl(): String = "${config.baseUrls.value.apiBase}/api/content"

    private fun getImageBaseUrl(): String = "${config.baseUrls.value.apiBase}/scaler"

    private fun getViewBaseUrl(): String = config.baseUrls.value.viewBase

    fun clearCache() {
        // Collectors of a dropped StateFlow keep it; only later calls to getRetailerPageFlowCached
        // build new flows.
        retailerPageFlowCache.clear()
    }

    fun getOfferBundle(
        offerReference: String,
        imageResolution: ImageResolution = ImageResolution.SIZE_120x120
    ): OfferBundle? {
        // This call has no logging wrapper, so exceptions reach the caller. A null from loadOffer
        // returns null; otherwise the offer becomes a bundle with images at the given resolution,
        // 120x120 by default.
        return OffersClient(objectMapper, getContentBaseUrl(), client).loadOffer(
            language,
            offerReference
        )
            ?.toBundle(offerReference, getImageBaseUrl(), imageResolution)
    }

    /** The bundle of [offerReference] with its products; a failed or empty lookup is a failure. */
    fun getOffersForRetailer(offerReference: String): Result<OfferBundle> = runCatching {
        // runCatching also turns any exception thrown by loadOffer or toBundle into a failed
        // Result.
        getOfferBundle(offerReference) ?: error("No offer bundle for $offerReference")
    }

    suspend fun getOfferCount(
        retailerReference: String,
        weekNumber: Int? = null,
        aisleSlug: String? = null,
    ): Int? = withContext(Dispatchers.IO) {
        exceptionLogger.logWith("Exception while fetching offer count for $retailerReference") {
        val countClient = OffersCountClient(objectMapper, getContentBaseUrl(), client)
        // retailer_slug is always sent, while weeknumber and aisle_slug are added only when given.
        // For example, ("shop-a", 12, null) sends retailer_slug=shop-a and weeknumber=12.
        val response = countClient.offerCount(
            language.value,
            additionalQueryParameters = mutableMapOf("retailer_slug" to retailerReference).apply {
                if (weekNumber != null) {
                    put("weeknumber", weekNumber.toString())
                }
                if (aisleSlug != null) {
                    put("aisle_slug", aisleSlug)
                }
            }
        )
        if (!response.statusCode.successful) {
            Logger.warn("API call failed for offer count with status code ${response.statusCode}")
        }

        // This is read even after a failed status, and it is null when the response has no data.
        response.data?.count
        }
    }

    fun getProductDetails(productReference: String, parentOffer: OfferBundle? = null): Offer? {
        return exceptionLogger.logTrace("Exception while fetching product data for $productReference") {
            val searchClient = SearchProductsClient(objectMapper, getContentBaseUrl(), client)
            // UUID.fromString throws for a reference that is not a UUID, inside the logTrace
            // block.
            val response = searchClient.productSearch(
                ProductSearchParameters(
                    size = SearchSize._8,
                    externalId = listOf(UUID.fromString(productReference))
                )
            )

            if (!response.statusCode.successful) {
                Logger.warn("API call failed for product $productReference with status code ${response.statusCode}")
            }

            // Search hits are tried in order, and each one costs another product request.
            response.data?.forEach { hit ->
                val clientProducts = ProductsClient(objectMapper, getContentBaseUrl(), client)
                val productResponse = clientProducts.productByReference(language.value, hit.reference)

                // Product data from a response with a non-successful status is discarded.
                val productData = productResponse.data?.takeIf { productResponse.statusCode.successful }
                val productOffer = productData?.let {
                    val imageUrl = it.resolveImageUrl(getImageBaseUrl())

                    // Prices come from the parent offer's product whose ref equals the requested
                    // reference, not the hit's reference. Without a parent offer, id and
                    // categoryName become "" and the dates and prices stay null.
                    val apiOffer = parentOffer?.products?.firstOrNull { it.ref == productReference }
                    Offer(
                        id = parentOffer?.offer?.id ?: "",
                        title = it.title,
                        description = it.description,
                        imageUrl = imageUrl?.let { URL(it) },
                        validFrom = parentOffer?.offer?.validFrom,
                        validUntil = parentOffer?.offer?.validUntil,
                        discountPrice = apiOffer?.discountPrice,
                        originalPrice = apiOffer?.originalPrice,
                        productIds = listOf(it.productId),
                        link = it.url,
                        retailerName = parentOffer?.offer?.retailerName,
                        categoryName = parentOffer?.offer?.categoryName ?: "",
                        taxonomies = parentOffer?.offer?.taxonomies ?: emptyList()
                    )
                }
                if (productOffer != null) {
                    // Stops at the first hit that produced an offer.
                    return@logTrace productOffer
                }
            }

            return@logTrace null
        }
    }

    fun getRetailerData(retailerReference: String): RetailerPageData? {
        return exceptionLogger.logTrace("Exception while fetching retailer data for $retailerReference") {
            val retailerClient = RetailersClient(objectMapper, getContentBaseUrl(), client)
            val response = retailerClient.retailerByReference(language.value, retailerReference)

            // Unlike the other lookups here, a failed status or missing body returns null instead
            // of reading on.
            if (!response.statusCode.successful) {
                Logger.warn("API call failed for retailer $retailerReference with status code ${response.statusCode}")
                return@logTrace null
            }
            val data = response.data ?: return@logTrace null

            RetailerPageData(
                retailerName = data.name,
                retailerSlug = data.slug,
                retailerCategory = data.retailerCategoryName,
                retailerCategorySlug = data.retailerCategorySlug,
                logoThumbnailUrl = data.logoThumbnail?.`100x100`?.asImageUrl(getImageBaseUrl())
            )
        }
    }

    suspend fun getRetailerPage(
        retailerId: RetailerId,
        aisleSlugs: List<String> = emptyList()
    ): RetailerContent? = withContext(Dispatchers.IO) {
        callViewApi(retailerId, aisleSlugs)
    }

    /**
     * A cold flow: each collection calls getRetailerPage again and emits exactly one value.
     */
    fun getRetailerPageFlow(
        retailerId: RetailerId,
        aisleSlugs: List<String> = emptyList()
    ): Flow<RetailerContent?> {
        return flow {
            emit(getRetailerPage(retailerId, aisleSlugs))
        }
    }

    fun getRetailerPageFlowCached(
        retailerId: RetailerId,
        aislslugs: List<String>,
        scope: CoroutineScope
    ): StateFlow<RetailerContent?> {
        val cacheKey = buildCacheKey(retailerId, aislslugs)

        // The StateFlow is tied to the scope of the first caller for this key. Its initial null
        // cannot be told apart from a failed load. With WhileSubscribed() the upstream is
        // cancelled as soon as the last subscriber leaves and fetches again when one returns.
        return retailerPageFlowCache.getOrPut(cacheKey) {
            getRetailerPageFlow(retailerId, aislslugs)
                .stateIn(scope, SharingStarted.WhileSubscribed(), null)
        }
    }

    /**
     * Returns null while the feature flag is off and null when the search response has no data.
     * Otherwise it returns one entry per search hit, fetched one after another through
     * getRetailerData, with null entries where that lookup failed.
     */
    suspend fun getRetailers(): List<RetailerPageData?>? {
        // Only available while the digital native folder beta option is released
        if (!featureFlagManager.isEnabled(
                FeatureKey.DIGITAL_NATIVE_FOLDER_BETA_OPTION_RELEASED
            )
        ) return null

        return exceptionLogger.logWith("Exception while fetching retailer data") {
            withContext(Dispatchers.IO) {
                val retailerClient = SearchRetailersClient(objectMapper, getContentBaseUrl(), client)
                val response = retailerClient.retailerSearch(
                    RetailerSearchParameters(
                        size = SearchSize._8
                    )
                )

                if (!response.statusCode.successful) {
                    Logger.warn("API call failed for getting retailers with status code ${response.statusCode}")
                }
                val realData = response.data
                realData?.map {
                    getRetailerData(it.reference)
                }
            }
        }
    }
}
