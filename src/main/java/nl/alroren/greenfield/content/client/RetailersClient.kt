/*
 * Looks up one retailer over HTTP GET. The path is built from baseUrl with the language and
 * reference values, and extra query parameters and headers come from the caller's maps. The shared
 * execute helper sends the request and decodes the body as ApiRetailer into an ApiResponse.
 */
package nl.alroren.greenfield.content.client

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import nl.alroren.greenfield.content.models.ApiRetailer
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class RetailersClient(
    private val objectMapper: ObjectMapper,
    private val baseUrl: String,
    private val okHttpClient: OkHttpClient,
) {
    /**
     * [language]: Lookup retailers in this language.
     * [reference]: Retailer reference.
     */
    fun retailerByReference(
        language: String,
        reference: String,
        additionalHeaders: Map<String, String> = mapOf(),
        additionalQueryParameters: Map<String, String> = mapOf(),
    ): ApiResponse<ApiRetailer> {
        // Both placeholders are filled before toHttpUrl parses the string, which throws
        // IllegalArgumentException when the result is not a valid http or https URL.
        val url = (baseUrl + "/{language}/retailers/{reference}").pathParam("{language}" to language)
            .pathParam("{reference}" to reference).toHttpUrl().newBuilder().apply {
                additionalQueryParameters.forEach { (k, v) -> queryParam(k, v) }
            }.build()
        val headers = Headers.Builder().apply {
            additionalHeaders.forEach { (k, v) -> header(k, v) }
        }.build()
        val httpRequest = Request.Builder().apply {
            url(url)
            headers(headers)
            get()
        }.build()
        return httpRequest.execute(okHttpClient, objectMapper, object : TypeReference<ApiRetailer>() {})
    }
}
