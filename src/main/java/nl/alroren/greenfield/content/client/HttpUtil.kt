package nl.alroren.greenfield.content.client

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** Base of the errors a call raises for a response that is no success. */
open class ApiException(message: String) : RuntimeException(message)

/** Puts the value, URL-encoded, in place of the placeholder: "/{id}" with "id" to "a b" gives "/a%20b". */
internal fun String.pathParam(param: Pair<String, Any>): String =
    replace(param.first, java.net.URLEncoder.encode(param.second.toString(), Charsets.UTF_8.name()).replace("+", "%20"))

internal fun HttpUrl.Builder.queryParam(key: String, value: String?): HttpUrl.Builder = apply {
    if (value != null) addQueryParameter(key, value)
}

/** Sets the header, replacing an earlier value of the same name (the name compares ignoring case). */
internal fun Headers.Builder.header(key: String, value: String?): Headers.Builder = apply {
    if (value != null) set(key, value)
}

/**
 * Runs the call and reads a 2xx body as [T]; a 3xx, 4xx or 5xx response raises
 * [ApiRedirectException], [ApiClientException] or [ApiServerException] with its body as message.
 */
internal fun <T> Request.execute(client: OkHttpClient, objectMapper: ObjectMapper, typeRef: TypeReference<T>): ApiResponse<T> =
    execute(client, objectMapper, typeRef, ::ApiResponse, ::ApiRedirectException, ::ApiClientException, ::ApiServerException)

/**
 * The same for a client package with response and error types of its own (the view API's): a 2xx body is read
 * as [T] and handed to [success]; a 3xx, 4xx or 5xx response raises what [redirect], [clientError] or
 * [serverError] makes of its code, headers and body.
 */
internal fun <T, R> Request.execute(
    client: OkHttpClient,
    objectMapper: ObjectMapper,
    typeRef: TypeReference<T>,
    success: (Int, Headers, T?) -> R,
    redirect: (Int, Headers, String) -> Throwable,
    clientError: (Int, Headers, String) -> Throwable,
    serverError: (Int, Headers, String) -> Throwable,
): R =
    client.newCall(this).execute().use { response ->
        val body = response.body?.string()
        when (response.code) {
            in 200..299 -> success(response.code, response.headers, body?.takeIf { it.isNotEmpty() }?.let { objectMapper.readValue(it, typeRef) })
            in 300..399 -> throw redirect(response.code, response.headers, body.orEmpty())
            in 400..499 -> throw clientError(response.code, response.headers, body.orEmpty())
            else -> throw serverError(response.code, response.headers, body.orEmpty())
        }
    }
