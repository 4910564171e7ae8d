/*
 * Fetches one inspiration page by language and reference with an HTTP GET. The two arguments fill
 * placeholders in a path appended to baseUrl. Caller-supplied query parameters and headers are
 * added, and the finished request goes to execute along with the injected OkHttpClient and
 * ObjectMapper, which returns an ApiResponse of ApiInspirationPage.
 */
package nl.alroren.greenfield.content.client

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import nl.alroren.greenfield.content.models.ApiInspirationPage

class InspirationPagesClient(
        private val objectMapper: ObjectMapper,
        private val baseUrl: String,
        private val okHttpClient: OkHttpClient
) {

    fun inspirationPageByReference(language: String,
                                   reference: String,
                                   additionalHeaders: Map<String, String> = emptyMap(),
                                   additionalQueryParameters: Map<String, String> = emptyMap()): ApiResponse<ApiInspirationPage> {

        val request = Request.Builder()
                .get()
                .url("${baseUrl.plus("/{language}/inspiration-pages/{reference}")}"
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

        // jacksonTypeRef keeps the generic target type available at runtime, so execute is told to
        // produce an ApiInspirationPage.
        return request.execute(okHttpClient, objectMapper, jacksonTypeRef<ApiInspirationPage>())
    }
}
