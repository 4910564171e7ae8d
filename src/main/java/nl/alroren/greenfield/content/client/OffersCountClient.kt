/*
 * Requests the offer count for one language via GET on baseUrl plus "/{language}/offers/count".
 * Only the language placeholder is filled, since "count" is a fixed path segment. Optional query
 * parameters go onto the parsed HttpUrl and optional headers onto the request, and execute returns
 * an ApiResponse of ApiOfferCount.
 */
package nl.alroren.greenfield.content.client

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import nl.alroren.greenfield.content.models.ApiOfferCount

class OffersCountClient(
        private val objectMapper: ObjectMapper,
        private val baseUrl: String,
        private val okHttpClient: OkHttpClient
) {

    fun offerCount(language: String,
                   additionalHeaders: Map<String, String> = emptyMap(),
                   additionalQueryParameters: Map<String, String> = emptyMap()): ApiResponse<ApiOfferCount> {

        // Parsing with toHttpUrl happens before any query parameter is added, so a malformed
        // baseUrl throws IllegalArgumentException here, before any network call.
        val request = Request.Builder()
                .get()
                .url("${baseUrl.plus("/{language}/offers/count")}"
                                .pathParam("{language}" to language.toString())
                        .toHttpUrl()
                        .newBuilder()
                        .also { urlBuilder ->
                            additionalQueryParameters.forEach { (headerName, headerValue) -> urlBuilder.queryParam(headerName, headerValue) }
                        }
                        .build())
                .headers(Headers.Builder()
                        .also { headersBuilder ->
                            additionalHeaders.forEach { (headerName, headerValue) -> headersBuilder.header(headerName, headerValue) }
                        }
                        .build())
                .build()

        // The ApiOfferCount type reference tells execute which model to build from the response.
        return request.execute(okHttpClient, objectMapper, jacksonTypeRef<ApiOfferCount>())
    }
}
