/*
 * Fetches the retailer view for one language and retailer slug with an HTTP GET. getRetailerView
 * fills the path template, adds the caller's query parameters and headers, then passes the request
 * to the execute extension. That extension reads the body as ViewRetailerViewMeta and wraps it in
 * an ApiResponse.
 */
package nl.alroren.greenfield.view.client

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import nl.alroren.greenfield.content.client.header
import nl.alroren.greenfield.content.client.pathParam
import nl.alroren.greenfield.content.client.queryParam
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import nl.alroren.greenfield.view.models.ViewRetailerViewMeta

class V1RetailerClient(
    private val objectMapper: ObjectMapper,
    private val baseUrl: String,
    private val okHttpClient: OkHttpClient
) {
    fun getRetailerView(
        language: String,
        retailerSlug: String,
        additionalHeaders: Map<String, String> = emptyMap(),
        additionalQueryParameters: Map<String, String> = emptyMap()
    ): ApiResponse<ViewRetailerViewMeta> {
        // Placeholders are filled before toHttpUrl parses the string, which throws if the result
        // is not a valid URL; extra query parameters are added only after parsing.
        val url = (baseUrl + "/v1/{language}/retailer/{retailer_slug}")
            .pathParam("{language}" to language)
            .pathParam("{retailer_slug}" to retailerSlug)
            .toHttpUrl()
            .newBuilder()
            .also { urlBuilder ->
                additionalQueryParameters.forEach { (key, value) -> urlBuilder.queryParam(key, value) }
            }
            .build()

        // Empty maps, the defaults, give a request with no extra headers.
        val headers = Headers.Builder()
            .also { headersBuilder ->
                additionalHeaders.forEach { (key, value) -> headersBuilder.header(key, value) }
            }
            .build()

        val request = Request.Builder()
            .url(url)
            .headers(headers)
            .get()
            .build()

        // The anonymous TypeReference subclass keeps the full target type at runtime for the
        // object mapper.
        return request.execute<ViewRetailerViewMeta>(okHttpClient, objectMapper, object : TypeReference<ViewRetailerViewMeta>() {})
    }
}
