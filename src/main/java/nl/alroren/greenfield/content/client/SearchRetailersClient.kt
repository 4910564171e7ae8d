/*
 * Searches retailers by POSTing RetailerSearchParameters as JSON to baseUrl plus
 * /search/retailers, with the caller's query parameters and headers. The reply is decoded as a
 * list of ApiHit inside the ApiResponse built by the shared execute helper.
 */
package nl.alroren.greenfield.content.client

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import nl.alroren.greenfield.content.models.ApiHit
import nl.alroren.greenfield.content.models.RetailerSearchParameters
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps no state between calls beyond its constructor values.
 */
class SearchRetailersClient(
    private val objectMapper: ObjectMapper,
    private val baseUrl: String,
    private val okHttpClient: OkHttpClient,
) {
    fun retailerSearch(
        retailerSearchParameters: RetailerSearchParameters,
        additionalHeaders: Map<String, String> = mapOf(),
        additionalQueryParameters: Map<String, String> = mapOf(),
    ): ApiResponse<List<ApiHit>> {
        // An empty additionalQueryParameters map leaves the URL as just baseUrl plus the path.
        val url = (baseUrl + "/search/retailers").toHttpUrl().newBuilder().apply {
            additionalQueryParameters.forEach { (k, v) -> queryParam(k, v) }
        }.build()
        val headers = Headers.Builder().apply {
            additionalHeaders.forEach { (k, v) -> header(k, v) }
        }.build()
        val httpRequest = Request.Builder().apply {
            url(url)
            headers(headers)
            // Serialization happens while the request is built, so an unserializable parameter
            // object throws before anything is sent.
            post(
                objectMapper.writeValueAsString(retailerSearchParameters).toRequestBody(
                    "application/json; charset=utf-8".toMediaType()
                )
            )
        }.build()
        return httpRequest.execute(okHttpClient, objectMapper, object : TypeReference<List<ApiHit>>() {})
    }
}
