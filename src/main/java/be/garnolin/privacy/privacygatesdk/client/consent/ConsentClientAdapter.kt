package be.garnolin.privacy.privacygatesdk.client.consent

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * This interface defines the API for fetching consent data from the Privacy Gate server.
 * It uses Retrofit to make HTTP requests.
 */
internal interface ConsentClientAdapter {
    /**
     * Because the path starts with a slash, it replaces any path in the base URL. Every query
     * value is required and cannot be null.
     */
    @GET("/api/consent")
    suspend fun fetchConsent(
        @Query("authId") authId: String,
        @Query("integratorId") integratorId: String,
        @Query("androidApiLevel") apiLevel: String,
        @Query("sdkVersion") sdkVersion: String,
        @Query("projection") projection: String,
        @Header("Cookie") cookieHeader: String
    ): FetchConsentResponse?
}
