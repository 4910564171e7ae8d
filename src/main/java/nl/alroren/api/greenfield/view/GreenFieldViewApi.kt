package nl.alroren.api.greenfield.view

import x80.f_2
import x80.s_2

interface GreenFieldViewApi {

    /**
     * The brace names in the path match the s_2 labels on the parameters; rename both together.
     */
    @f_2("/api/views/v1/{language}/retailer/{retailer_slug}")
    suspend fun getRetailer(
        @s_2("language") language: String,
        @s_2("retailer_slug") retailerSlug: String
    ): RetailerViewRaw
}
