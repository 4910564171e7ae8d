/*
 * Sends HTTP requests through one OkHttp client and returns the response body as a string,
 * wrapping network and client errors in RequestException and reporting non-success status codes as
 * ResponseException. Each request carries a Custom-Timeout header that TimeoutInterceptor,
 * installed by createOkHttpClient, reads and strips to apply a per-call timeout. Every
 * construction stores itself in the companion instance, so the most recently created client is the
 * shared one.
 */
package app.httpclient

import app.ui2.await
import be.pellatix.advertising.userprofile.base.http.TypeConverter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

class RequestClient(
    private val okHttpClient: OkHttpClient = createOkHttpClient(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: TypeConverter = TypeConverter,
    ) {

    init {
        instance = this
    }

    companion object {
        /**
         * Set only by the init block; reading it before any RequestClient exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: RequestClient
    }

    suspend fun postJson(url: String, requestBody: String, timeoutMillis: Long? = null) =
        requestBuilderFactory()
            // Read and removed again by TimeoutInterceptor; an empty value keeps the client defaults
            .header("Custom-Timeout", timeoutMillis?.toString() ?: "")
            .url(url)
            .post(requestBody.toRequestBody("application/json".toMediaType()))
            .build()
            .execute()

    // ResponseException is neither an IOException nor a RuntimeException, so a non-success
    // response escapes these catches unwrapped; a successful response with no body yields null.
    suspend fun Request.execute(): String? =
        try {
            okHttpClient.newCall(this).await()
                .apply { if (!isSuccessful) throw ResponseException(code, body?.string()) }
                .body?.string()
        } catch (e: IOException) {
            throw RequestException(
                "The request failed because of a network issue: ${e.message}", e
            )
        } catch (e: IllegalStateException) {
            throw RequestException(
                "The HttpClient got into an unexpected state: ${e.message}", e
            )
        } catch (e: RuntimeException) {
            throw RequestException(
                "The HttpClient ran into an internal issue: ${e.message}", e
            )
        }

    // Same flow as postJson but sent as a GET, the builder's default method.
    suspend fun executeWithTimeout(url: String, timeoutMillis: Long?) =
        requestBuilderFactory()
            .header("Custom-Timeout", timeoutMillis?.toString() ?: "")
            .url(url)
            .build()
            .execute()
}

/**
 * All four timeouts default to 5000 ms; the interceptor can override connect, read and write per
 * call, but not the call timeout.
 */
private fun createOkHttpClient(): OkHttpClient =
    OkHttpClient().newBuilder()
        .connectTimeout(5000L, TimeUnit.MILLISECONDS)
        .writeTimeout(5000L, TimeUnit.MILLISECONDS)
        .readTimeout(5000L, TimeUnit.MILLISECONDS)
        .callTimeout(5000L, TimeUnit.MILLISECONDS)
        .addInterceptor(TimeoutInterceptor())
        .build()
