/*
 * Loads one product by language and reference through an HTTP GET. The path template is appended
 * to baseUrl and filled by pathParam, then turned into an HttpUrl that takes the optional query
 * parameters. The optional headers become the request's header set, and execute returns an
 * ApiResponse of ApiProduct.
 */
package nl.alroren.greenfield.content.client

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import nl.alroren.greenfield.content.models.ApiProduct

class ProductsClient(
        private val objectMapper: ObjectMapper,
        private val baseUrl: String,
        private val okHttpClient: OkHttpClient
) {

    fun productByReference(language: String,
                           reference: String,
                           additionalHeaders: Map<String, String> = emptyMap(),
                           additionalQueryParameters: Map<String, String> = emptyMap()): ApiResponse<ApiProduct> {

        val request = Request.Builder()
                .get()
                .url("${baseUrl.plus("/{language}/products/{reference}")}"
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

        // jacksonTypeRef captures ApiProduct as the full generic type handed to execute.
        return request.execute(okHttpClient, objectMapper, jacksonTypeRef<ApiProduct>())
    }
}
