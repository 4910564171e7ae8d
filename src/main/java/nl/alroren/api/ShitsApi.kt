/*
 * Retrofit interface for an OAuth token endpoint and a logout call; both are suspend functions, so
 * callers must run them from a coroutine.
 */
package nl.alroren.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ShitsApi {
    /**
     * grantType selects the flow: pass code for a code exchange or refreshToken for a refresh, and
     * Retrofit leaves null query values out of the URL.
     */
    @POST("oauth/token")
    suspend fun retrieveTokens(
        @Query("grant_type") grantType: String,
        @Query("code") code: String? = null,
        @Query("refresh_token") refreshToken: String? = null,
        @Query("client_id") client: String = "YOUR_CLIENT_ID",
        @Query("redirect_uri") redirect: String = "exampleapp://oauth/callback",
        @Query("sync_dpg_profile") sync: Boolean? = true
    ): Tokens


    @POST("logout")
    suspend fun logout(
        @Body body: Tokens,
        @Query("client_id") client: String = "YOUR_CLIENT_ID"
    )
}
