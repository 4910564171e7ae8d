/*
 * Searches products by serializing ProductSearchParameters to JSON and POSTing it to baseUrl plus
 * /search/products, with the caller's extra query parameters and headers. The shared execute
 * helper turns the reply into an ApiResponse holding a list of ApiHit.
 */
package nl.alroren.greenfield.content.client

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import nl.alroren.greenfield.content.models.ApiHit
import nl.alroren.greenfield.content.models.ProductSearchParameters
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SearchProductsClient(
    private val objectMapper: ObjectMapper,
    private val baseUrl: String,
    private val okHttpClient: OkHttpClient,
) {
    fun productSearch(
        productSearchParameters: ProductSearchParameters,
        additionalHeaders: Map<String, String> = mapOf(),
        additionalQueryParameters: Map<String, String> = mapOf(),
    ): ApiResponse<List<ApiHit>> {
        // toHttpUrl throws IllegalArgumentException for an invalid URL, so a bad baseUrl surfaces
        // on the first call rather than at construction.
        val url = (baseUrl + "/search/products").toHttpUrl().newBuilder().apply {
            additionalQueryParameters.forEach { (k, v) -> queryParam(k, v) }
        }.build()
        val headers = Headers.Builder().apply {
            additionalHeaders.forEach { (k, v) -> header(k, v) }
        }.build()
        val httpRequest = Request.Builder().apply {
            url(url)
            headers(headers)
            post(
                objectMapper.writeValueAsString(productSearchParameters).toRequestBody(
                    "application/json; charset=utf-8".toMediaType()
                )
            )
        }.build()
        // The anonymous subclass carries the full List<ApiHit> type to Jackson, which a plain
        // class literal would lose to erasure.
        return httpRequest.execute(okHttpClient, objectMapper, object : TypeReference<List<ApiHit>>() {})
    }
}
