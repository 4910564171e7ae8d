/*
 * Converts between the app's HTTP types and OkHttp's: it makes a cache key from a CardSyncEntry, a
 * Request wrapper from an OkHttp Response, and an OkHttp Request from a PreparedRequest.
 */
package app.util2

import app.http.Headers
import app.http.PreparedRequest
import app.http.Request
import app.http.RequestBody
import app.location.CardSyncEntry
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Joins the three fields with colons, so folder 3, card 7 and position 0 give 3:7:0.
 */
fun formatCacheKey(entry: CardSyncEntry) =
    "${entry.folderId}:${entry.cardId}:${entry.position}"

/**
 * Header names are lowercased and grouped, so Set-Cookie: a and set-cookie: b become set-cookie ->
 * [a, b]. The body wraps the response's source stream.
 */
fun Response.toRequest() = Request(
    code = code,
    sentRequestAtMillis = sentRequestAtMillis,
    receivedResponseAtMillis = receivedResponseAtMillis,
    headers = Headers(headers.groupBy({ it.first.lowercase() }, { it.second }).toMap()),
    body = body?.source()?.let(::RequestBody),
    _raw = this
)

suspend fun PreparedRequest.sendRequest(): okhttp3.Request {
    val requestBuilder = okhttp3.Request.Builder()
        .url(url)
        .method(method, body = body?.toRequestBody())

    val androidHeaders = okhttp3.Headers.Builder()
    headers.map.forEach { (name, values) ->
        values.forEach { value ->
            androidHeaders.add(name, value)
        }
    }

    requestBuilder.headers(androidHeaders.build())

    return requestBuilder.build()
}
