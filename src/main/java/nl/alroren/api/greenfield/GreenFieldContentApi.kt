/*
 * Declares suspend calls under the /api/content prefix for counting offers, searching offers,
 * searching retailers and fetching one retailer's details. The offer count and offer search calls
 * take request objects that have defaults, so callers may leave them out. Retailer search instead
 * takes a ready-made string body.
 */
package nl.alroren.api.greenfield

import wl.a_2
import wl.f_2
import wl.o_2
import wl.s_2

private const val URI = "/api/content"

interface GreenFieldContentApi {
    @o_2("$URI/search/offers/count")
    suspend fun getOfferCount(@a_2 request: OfferCountRequest = OfferCountRequest()): OfferCountRaw

    @o_2("$URI/search/offers")
    suspend fun getOffers(
        @a_2 request: OffersSearchRequest = OffersSearchRequest()
    ): List<OfferDataRaw>

    @o_2("$URI/search/retailers")
    suspend fun getRetailers(@a_2 body: String): List<RetailerDataRaw>

    /**
     * The placeholder names in the path match the s_2 names, so the retailerSlug argument goes
     * into reference.
     */
    @f_2("$URI/{language}/retailers/{reference}")
    suspend fun getRetailerDetails(
        @s_2("language") language: String,
        @s_2("reference") retailerSlug: String,
    ): RetailerDetailsRaw
}
