/*
 * Declares a single suspend call under /api/views that yields a RetailerRaw for a given language
 * and retailer slug.
 */
package nl.alroren.api.greenfield

import wl.f_2
import wl.s_2

private const val URI = "/api/views"

interface GreenFieldViewApi {
    @f_2("$URI/v1/{language}/retailer/{retailer_slug}")
    suspend fun getRetailer(
        @s_2("language") language: String,
        @s_2("retailer_slug") retailerSlug: String,
    ): RetailerRaw
}
