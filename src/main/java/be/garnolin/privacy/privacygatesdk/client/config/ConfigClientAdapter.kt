package be.garnolin.privacy.privacygatesdk.client.config

import http.Get

internal interface ConfigClientAdapter {
    /**
     * This path is resolved against the base URL set in ConfigClient.
     */
    @Get("/sdk-config/android.json")
    suspend fun fetchConfig(): FetchConfigResponse
}
