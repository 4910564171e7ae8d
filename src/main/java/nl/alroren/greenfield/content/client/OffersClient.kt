/*
 * Retrieves a single offer for a language and reference via GET on baseUrl plus
 * "/{language}/offers/{reference}". The URL string is filled through pathParam, parsed into an
 * HttpUrl and extended with the optional query parameters. The optional headers are then set, and
 * execute receives the request, the shared client, the mapper and an ApiOffer type reference to
 * produce the ApiResponse.
 */
package nl.alroren.greenfield.content.client

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import nl.alroren.greenfield.content.models.ApiOffer

class OffersClient(
        private val objectMapper: ObjectMapper,
        private val baseUrl: String,
        private val okHttpClient: OkHttpClient
) {

    fun offerByReference(language: String,
                         reference: String,
                         additionalHeaders: Map<String, String> = emptyMap(),
                         additionalQueryParameters: Map<String, String> = emptyMap()): ApiResponse<ApiOffer> {

        // Query parameters and headers are added in the maps' iteration order. With the default
        // empty maps, the URL is just the filled path and the request carries no headers of its
        // own.
        val request = Request.Builder()
                .get()
                .url("${baseUrl.plus("/{language}/offers/{reference}")}"
                                .pathParam("{language}" to language.toString())
                                .pathParam("{reference}" to reference.toString())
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

        // The same OkHttpClient instance serves every call, so any interceptors or authenticator
        // configured on it apply here too.
        return request.execute(okHttpClient, objectMapper, jacksonTypeRef<ApiOffer>())
    }
}
