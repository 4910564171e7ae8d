/*
 * Declares one suspending GET that decodes the Android config JSON into FetchConfigResponse.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import retrofit2.http.GET

internal interface ConfigClientAdapter {
    @GET("/sdk-config/android.json")
    suspend fun fetchConfig(): FetchConfigResponse
}
