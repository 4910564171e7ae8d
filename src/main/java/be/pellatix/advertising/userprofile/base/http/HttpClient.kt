/*
 * Sends GET and POST requests through OkHttp and returns the response body as a string. Both
 * public methods build a request from the injected builder factory, set the caller's headers and
 * pass the request to one shared executor that runs it synchronously. A failed status code raises
 * ResponseException, and network or runtime failures are rewrapped as RequestException.
 */
package be.pellatix.advertising.userprofile.base.http

import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient(
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: TypeConverter = TypeConverter,
) {

    companion object {
        const val defaultPostContentType = "application/x-www-form-urlencoded"
        const val jsonContentType = "application/json"
    }

    private fun addParamsToUrl(baseUrl: String, params: Map<String, String>) =
        params.takeUnless { it.isEmpty() }?.let {
            val urlBuilder = baseUrl.toHttpUrl().newBuilder()
            params.forEach {
                it.value?.let { value ->
                    urlBuilder.addQueryParameter(it.key, value)
                }
            }
            urlBuilder.build().toString()
        } ?: baseUrl

    private fun connectAndHandleResponse(request: Request) =
        try {
            // use closes the response once the body is read, even when an exception is thrown.
            okHttpClient.newCall(request).execute().use {
                // ResponseException is not a RuntimeException, so it escapes the catch clauses
                // below unwrapped.
                if (it.isSuccessful.not())
                    throw ResponseException(
                        code = it.code,
                        message = it.body?.string()
                    )

                it.body?.string()
            }
        } catch (ioException: IOException) {
            throw RequestException(
                message = "The GET request failed because of a network issue: ${ioException.message}",
                cause = ioException,
            )
        } catch (illegalState: IllegalStateException) {
            throw RequestException(
                message = "The HttpClient got into an unexpected state: ${illegalState.message}",
                cause = illegalState,
            )
        } catch (internalError: RuntimeException) {
            throw RequestException(
                message = "The HttpClient ran into an internal issue: ${internalError.message}",
                cause = internalError,
            )
        }

    fun get(
        url: String,
        requestProperties: Map<String, String> = emptyMap(),
        params: Map<String, String> = emptyMap()
    ): String? {
        val urlWithQueryParams = addParamsToUrl(url, params)
        val requestBuilder = requestBuilderFactory()
            .apply { url(urlWithQueryParams) }
        // header replaces any value already set under the same name.
        requestProperties.forEach { requestBuilder.header(it.key, it.value) }
        return connectAndHandleResponse(requestBuilder.build())
    }

    fun post(
        url: String,
        requestProperties: Map<String, String> = emptyMap(),
        body: String,
        contentType: String = defaultPostContentType,
    ): String? {
        val requestBuilder = requestBuilderFactory()
            .apply {
                url(url)
                // The body string is sent as given, labelled with contentType; nothing here
                // encodes it to match.
                post(typeConverter.asRequestBody(body, contentType))
            }
        requestProperties.forEach { requestBuilder.header(it.key, it.value) }
        return connectAndHandleResponse(requestBuilder.build())
    }
}
