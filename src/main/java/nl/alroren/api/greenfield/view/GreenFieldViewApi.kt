package nl.alroren.api.greenfield.view

import retrofit2.http.GET
import retrofit2.http.Path

interface GreenFieldViewApi {

    /**
     * The brace names in the path match the Path labels on the parameters; rename both together.
     */
    @GET("/api/views/v1/{language}/retailer/{retailer_slug}")
    suspend fun getRetailer(
        @Path("language") language: String,
        @Path("retailer_slug") retailerSlug: String
    ): RetailerViewRaw
}
