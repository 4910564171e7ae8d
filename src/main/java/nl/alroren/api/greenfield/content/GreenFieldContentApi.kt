/*
 * Suspending Retrofit endpoints for the content service, so each call must run in a coroutine.
 * Lookups return one raw object, while searches and counts return lists, a count object or
 * string-keyed maps.
 */
package nl.alroren.api.greenfield.content

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * A leading slash makes Retrofit resolve paths from the host root, dropping any path in the base
 * URL.
 */
private const val URI = "/api/content"

/**
 * A String, so its type matches the body parameter of getRetailers.
 */
const val DEFAULT_SIZE = "64"

/**
 * Searches and counts are POSTs whose body defaults let callers omit the request; lookups are GETs
 * keyed by language and reference.
 */
interface GreenFieldContentApi {
    /**
     * The bare size string is the whole body, and unlike the other POSTs it has no default.
     */
    @POST("$URI/search/retailers")
    suspend fun getRetailers(
        @Body size: String,
    ): List<RetailerDataRaw>

    @GET("$URI/{language}/products/{reference}")
    suspend fun getProductDetails(
        @Path("language") language: String,
        @Path("reference") reference: String,
    ): ProductDetailsDataRaw

    @GET("$URI/{language}/retailers/{reference}")
    suspend fun getRetailerDetails(
        @Path("language") language: String,
        @Path("reference") reference: String,
    ): RetailerRaw

    @POST("$URI/search/offers")
    suspend fun searchOffers(@Body request: OffersSearchRequest = OffersSearchRequest()): List<OfferDataRaw>

    @GET("$URI/{language}/offers/{reference}")
    suspend fun getOfferDetails(
        @Path("language") language: String,
        @Path("reference") reference: String,
    ): OfferDetailsDataRaw

    @POST("$URI/search/products")
    suspend fun searchProduct(@Body request: ProductSearchRequest = ProductSearchRequest()): List<OfferDataRaw>

    @POST("$URI/search/offers/count")
    suspend fun getOfferCount(@Body request: OfferCountRequest = OfferCountRequest()): OfferCountRaw

    @POST("$URI/search/offers/count/by-aisle")
    suspend fun getOfferCountByAisle(@Body request: OfferCountByAisleRequest = OfferCountByAisleRequest()): Map<String, Int>

    /**
     * Takes the same request as the endpoint above, but each map value is an AisleOfferData
     * instead of an Int.
     */
    @POST("$URI/search/v2/offers/count/by-aisle")
    suspend fun getOfferCountByAisleV2(@Body request: OfferCountByAisleRequest = OfferCountByAisleRequest()): Map<String, AisleOfferData>
}
